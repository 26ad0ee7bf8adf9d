#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the library AARs that Maven copied to target/aars, puts their classes
# into target/classes, and runs Debian's aapt over the app's res plus the libraries' res to make R and target/resources.apk,
# then writes the config Robolectric reads to load those resources in its default (binary) mode.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/aar-classes $T/generated-sources/r
mkdir -p $T/aar $T/aar-classes $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES_ARGS=()
PKGS=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    mkdir -p "$dir"
    if [[ $name == refresh-* ]]; then
        java -cp "$(ls $T/jetifier/*.jar | tr '\n' :)" scripts/Jetify.java "$aar" $T/aar/$name-jetified.aar
        aar=$T/aar/$name-jetified.aar
    fi
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/aar-classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/aar-classes; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
RES_DIRS=()
for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do RES_DIRS+=("${RES_ARGS[$i]}"); done
python3 scripts/fix-res.py "${RES_DIRS[@]}" $T/aar/undefined-attrs
RES_ARGS+=(-S $T/aar/undefined-attrs)
cp -r $T/aar-classes/. $T/classes/
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${RES_ARGS[@]}" \
    -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.apk
ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/resources.apk
android_custom_package=com.garriro.electronic
PROPS
