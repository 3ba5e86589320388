#!/bin/bash
# Makes R.java (app, unnamed and each library package) and the resource apk with Debian's aapt 1.
# Usage: aapt.sh BASEDIR [GENDIR] [APK]
set -e
base="$1"; t="$base/target"; gen="${2:-$t/generated-sources/r}"; apk="${3:-$t/resources.ap_}"
args=(); pkgs="unnamed"
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] || continue
  [ -f "$d/.fixed" ] || { python3 "$base/tools/fix_aar_res.py" "$d/res"; touch "$d/.fixed"; }
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
pkgs="$pkgs:com.payu.payuui:com.billdesk.sdk"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" --extra-packages "$pkgs"
