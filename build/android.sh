#!/bin/sh
# Build steps that Maven can't take alone; the pom runs this in generate-sources, from the
# project's root, with the target folder and the JDK as arguments.
# - Each AAR's classes.jar is unpacked onto the class path (test-only AARs into aar/test-classes,
#   which surefire adds).
# - Debian's aapt makes R.java and the resource APK from the manifest, res, assets and the
#   libraries' res, and Robolectric is told where they are.
# - The MakSekure stand-in (stubs/native) is compiled for LoadMakSekure.
set -e
target=$1
jdk=$2
aar=$target/aar

unpack() { # AAR folder, class folder
    for f in "$1"/*.aar; do
        d=$aar/unpacked/$(basename "$f" .aar)
        mkdir -p "$d" "$2"
        (cd "$d" && jar xf "$f")
        (cd "$2" && jar xf "$d/classes.jar")
    done
}
unpack "$aar/main" "$target/classes"
unpack "$aar/test" "$aar/test-classes"

lib=$aar/unpacked/com.android.support
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    -S "$lib.appcompat-v7-28.0.0/res" -S "$lib.support-compat-28.0.0/res" \
    -S "$lib.coordinatorlayout-28.0.0/res" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belrotia.hindi.jokes.latest
END

mkdir -p "$target/native"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libMakSekure.so" stubs/native/MakSekure.c
