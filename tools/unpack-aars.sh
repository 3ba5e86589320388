#!/bin/bash
# Unpacks each AAR named in target/aar-paths.txt: its res to target/aar/NAME, its classes into
# target/libclasses (a class path entry for tools/quick-build.sh) and target/classes (Maven's).
set -e
base="$1"; t="$base/target"
mkdir -p "$t/aar" "$t/libclasses" "$t/classes"
if [ "$t/libclasses/.done" -nt "$t/aar-paths.txt" ]; then cp -rn "$t/libclasses/." "$t/classes/"; exit 0; fi
tr ':' '\n' < "$t/aar-paths.txt" | while read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  rm -rf "$t/aar/$name"; unzip -qo "$aar" -d "$t/aar/$name" -x 'jni/*' 'assets/*' 2>/dev/null || true
  for j in "$t/aar/$name"/classes.jar "$t/aar/$name"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$t/libclasses" -x 'META-INF/*' 2>/dev/null || true; fi
  done
done
touch "$t/libclasses/.done"
cp -r "$t/libclasses/." "$t/classes/"
