#!/bin/bash
# Fast compile check outside Maven (after one `mvn generate-sources`): R into OUTDIR/gen, classes into
# OUTDIR/classes, javac's report in OUTDIR/javac.log. The pom's <exclude> list is honoured.
# Usage: tools/quick-build.sh OUTDIR [extra javac args]
# Env: INCLUDE="path ..." (under src/main/java) builds those excluded files too; files listed in .wip-excludes
# (one path under src/main/java or stubs/ a line, not tracked) are left out unless INCLUDE names them.
base=$(cd "$(dirname "$0")/.." && pwd); out=$(mkdir -p "$1" && cd "$1" && pwd); shift
bash "$base/tools/aapt.sh" "$base" "$out/gen" "$out/res.ap_" > "$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }
{ sed -n 's|.*<exclude>\(.*\)</exclude>.*|src/main/java/\1|p' "$base/pom.xml"
  [ -f "$base/.wip-excludes" ] && sed -e '/^stubs\//!s|^|src/main/java/|' "$base/.wip-excludes"; } | sort -u > "$out/excl.all"
printf '%s\n' $INCLUDE | sed -e '/^stubs\//!{/^src\//!s|^|src/main/java/|}' > "$out/incl.txt"
grep -vxFf "$out/incl.txt" "$out/excl.all" > "$out/excl.txt"
(cd "$base" && find src/main/java stubs -name '*.java' 2>/dev/null | grep -vxFf "$out/excl.txt") > "$out/sources.txt"
find "$out/gen" -name '*.java' >> "$out/sources.txt"
rm -rf "$out/classes"; mkdir -p "$out/classes"
cp_="$base/target/libclasses:$(cat "$base/target/jar-paths.txt")"
(cd "$base" && javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -source 17 -target 17 -d "$out/classes" -cp "$cp_" "$@" @"$out/sources.txt") > "$out/javac.log" 2>&1
rc=$?; grep -E '^[0-9]+ errors?$' "$out/javac.log"; exit $rc
