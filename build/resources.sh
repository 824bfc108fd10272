#!/bin/bash
# Compiles src/main/res with every AAR's res/ through Debian's aapt: R.java for the app and for each
# AAR package, the resources apk, and Robolectric's test_config.properties. AAR classes go to classes/.
set -e
TARGET="$1"; FRAMEWORK="$2"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$TARGET/classes" "$TARGET/generated-sources/r" "$TARGET/robolectric/com/android/tools"
RES_ARGS=(); PKGS=()
for f in "$TARGET"/aar-files/*.aar; do
    d="$TARGET/aars/$(basename "$f" .aar)"
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for aar in "$TARGET"/aars/*/; do
    [ -f "$aar/classes.jar" ] && (cd "$TARGET/classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && (cd "$TARGET/classes" && unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || true); done
    [ -d "$aar/res" ] && RES_ARGS+=(-S "$aar/res")
    if [ -s "$aar/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    -S "$ROOT/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -J "$TARGET/generated-sources/r" --extra-packages "$EXTRA" \
    -F "$TARGET/resources.apk"
cat > "$TARGET/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.app.fuyou
PROPS
