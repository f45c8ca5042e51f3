#!/bin/sh
# The Android part of the build, run by Maven: unpacks each AAR (Android library) that Maven copied,
# puts its classes into the compiler's output, and makes R.java (the app's and each library's) and
# the binary resource table with Debian's aapt.
# Usage: sh build-android.sh <AAR files> <unpack folder> <classes folder> <R source folder> <resource table .ap_>
set -e
files=$1; aars=$2; classes=$3; gen=$4; out=$5
mkdir -p "$aars" "$classes" "$gen"
res=""; pkgs=""
for f in "$files"/*.aar; do
    d="$aars/$(basename "$f" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && (cd "$d" && jar xf "$f")
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$classes" && jar xf "$j" && rm -rf META-INF)
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -d "$d/res" ] && res="$res -S $d/res"
    [ -s "$d/R.txt" ] && pkgs="$pkgs:$pkg"
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$out"
