#!/usr/bin/env bash
# Android build step without the Android Gradle plugin (run by Maven in generate-sources):
# unzips the AARs that maven-dependency-plugin copied to <android dir>/aar, puts their classes on
# the class path (the app's into target/classes, Robolectric's androidx ones into test-classes),
# and runs Debian's aapt over the app's and the libraries' res/ to make R and resources.ap_.
set -euo pipefail
android_dir=$1
classes_dir=$2
project_dir=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$android_dir/exploded" "$android_dir/gen" "$android_dir/test-classes"
mkdir -p "$android_dir/exploded" "$android_dir/gen" "$android_dir/test-classes" "$classes_dir"
res_args=()
packages=()
for aar in "$android_dir"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$android_dir/exploded/$name"
    unzip -q -o "$aar" -d "$dir"
    target=$classes_dir
    case "$name" in androidx.*) target=$android_dir/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target"
    done
    if [ "$target" = "$classes_dir" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$project_dir/src/main/AndroidManifest.xml" \
    -S "$project_dir/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$android_dir/gen" --extra-packages "$extra" \
    -F "$android_dir/resources.ap_"
