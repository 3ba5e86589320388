#!/bin/bash
# Runs JUnit test classes against a tools/quick-build.sh output, outside Maven.
# Usage: tools/quick-test.sh OUTDIR fully.qualified.TestClass ...
base=$(cd "$(dirname "$0")/.." && pwd); out=$(cd "$1" && pwd); shift
cp_="$out/classes:$base/target/libclasses:$(cat "$base/target/test-paths.txt")"
rm -rf "$out/test-classes"; mkdir -p "$out/test-classes/com/android/tools"
# Only the named test classes are compiled (what they use comes in from the test source path), so other
# tests that don't compile yet don't stop them.
for c in "$@"; do echo "$base/src/test/java/${c//.//}.java"; done > "$out/test-sources.txt"
javac -proc:none -nowarn -encoding UTF-8 -d "$out/test-classes" -cp "$cp_" -sourcepath "$base/src/test/java" @"$out/test-sources.txt" || exit 1
cp -r "$base/src/test/resources/." "$out/test-classes/"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.raltalio.onlinepan\n' \
  "$out/res.ap_" "$base/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
mkdir -p "$out/native" && gcc -shared -fPIC -o "$out/native/libnative-lib.so" "$base/stubs/native/native-lib.c"
cd "$base" && java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.useRealSpinnerSelection=true -Djava.library.path="$out/native" $JAVA_OPTS -Xmx3g -cp "$out/test-classes:$cp_" org.junit.runner.JUnitCore "$@"
