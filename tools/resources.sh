#!/usr/bin/env bash
# Puts the classes of every AAR dependency on the class path (Maven leaves AARs off it) and links the
# app's resources with theirs through Debian's aapt, making R for the app, for the packages the code
# imports R from, and for each AAR that has resources. Also writes Robolectric's test_config.properties.
# Called by the build (pom.xml) with the build folder as its argument.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
build=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
# Packages that the code imports R from, besides the app's own (the manifest's package).
code_packages="res f5 com.selmetix.lib.w3c com.selmetix.lib.player com.selmetix.lib.pui wind.android.baseselfstock v90 resources
 app.meltelor app.res com.selmetix.base com.selmetix.bondf5impl com.selmetix.infolist com.selmetix.peacall
 com.selmetix.peacall.home com.selmetix.peacall.live com.selmetix.scan cp f9res fx indexmarket layouts live
 liveresources login resource share vc w10 welmevan windinfo.android windsearch app.resources
 com.selmetix.account androidx.navigation.ui wind.android.news"

unpack() { # $1: folder of the AARs, $2: class folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        dir=${aar%.aar}
        [ "$dir" -nt "$aar" ] && continue
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        # aapt (v1) knows ids only as <item type="id">, and takes no format on a framework attribute.
        [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[^>]*></id>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"/>#<attr name="\1"/>#g' {} +
        touch "$dir"
    done
    for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
        [ -f "$jar" ] || continue
        stamp="$2/.aar-$(echo "$jar" | md5sum | cut -c1-12)"
        [ "$stamp" -nt "$jar" ] && continue
        unzip -qo "$jar" -d "$2" >/dev/null 2>&1; touch "$stamp"
    done
}
unpack "$build/aar/main" "$build/classes"
unpack "$build/aar/test" "$build/test-classes"

res_args=(-S "$root/src/main/res")
extra=$(echo $code_packages | tr ' ' ':')
for dir in "$build"/aar/main/*/; do
    # The old support library is there for ARouter's classes alone; its resources are AndroidX core's.
    case "$dir" in */support-*/) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && extra="$extra:$pkg"
    fi
done
mkdir -p "$build/generated-sources/r" "$build/r-src"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$build/r-src" -F "$build/resources.ap_" \
    --extra-packages "$extra" >/dev/null

# The R classes (14,000+ ids, in every package above) are compiled here, once per change of the resources, into the
# class folder that the compilers read, rather than handed to them as sources each build (that cost them ~20 s).
# The compiler plugin is kept from deleting them as files it made before (when they were sources).
find "$build/generated-sources/r" -name R.java -delete
sed -i -E '/(^|\/)R(\$[A-Za-z]+)?\.class$/d' "$build"/maven-status/maven-compiler-plugin/compile/*/createdFiles.lst 2>/dev/null || true
sum=$(find "$build/r-src" -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$(cat "$build/r-src.md5" 2>/dev/null)" != "$sum" ] || [ ! -f "$build/classes/windinfo/android/brimelin/R.class" ]; then
    javac -nowarn -encoding UTF-8 --release 17 -d "$build/classes" $(find "$build/r-src" -name R.java)
    echo "$sum" > "$build/r-src.md5"
fi

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$build/resources.ap_
PROPS
