#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and, for "main", runs aapt to make R and the resources apk.
# Usage: aars.sh main|test   (run by maven-antrun-plugin from the project directory)
set -euo pipefail
kind="$1"
base="$(cd "$(dirname "$0")/../.." && pwd)"
target="$base/target"
if [ "$kind" = main ]; then classes="$target/classes"; else classes="$target/test-classes"; fi
mkdir -p "$classes"
packages=()
res_args=()
for aar in "$target/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    # the test scope holds the main AARs too: only those Robolectric adds are new
    [ "$kind" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
    dir="$target/aar/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
[ "$kind" = main ] || exit 0

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" \
    --custom-package com.welvelio.wallpaper --extra-packages "$extra" \
    -F "$target/resources.ap_"
