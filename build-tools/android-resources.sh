#!/bin/sh
# Unpacks the AARs that Maven resolved (their classes into target/classes), compiles the app's and
# the AARs' resources with Debian's aapt into R.java files and the resource APK, and writes the
# test_config.properties that Robolectric reads.
set -e
BASE="$1"
TARGET="$2"
AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"
RES="$TARGET/res-app"
rm -rf "$AARS" "$GEN" "$RES"
mkdir -p "$AARS" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

# The app's res/, with each navigation/X.xml as xml/navigation_X.xml plus a values alias:
# aapt v1 knows no navigation resource type.
cp -r "$BASE/src/main/res" "$RES"
if [ -d "$RES/navigation" ]; then
    mkdir -p "$RES/xml" "$RES/values"
    {
        echo '<?xml version="1.0" encoding="utf-8"?>'
        echo '<resources>'
        for f in "$RES"/navigation/*.xml; do
            n=$(basename "$f" .xml)
            mv "$f" "$RES/xml/navigation_$n.xml"
            echo "    <item type=\"navigation\" name=\"$n\">@xml/navigation_$n</item>"
        done
        echo '</resources>'
    } > "$RES/values/navigation_aliases.xml"
    rmdir "$RES/navigation"
fi

RES_ARGS="-S $RES"
PACKAGES="ru.ralvadex.libtestranks:ru.ralvadex.libcontentfragment"
for aar in $(tr ':' ' ' < "$TARGET/aars.txt"); do
    dir="$AARS/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$TARGET/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS="$RES_ARGS -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PACKAGES="$PACKAGES:$pkg"
    fi
done

ASSETS=""
[ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk $RES_ARGS $ASSETS -J "$GEN" \
    --extra-packages "$PACKAGES" -F "$TARGET/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=ru.ralvadex.ranksbrazil
PROPS
