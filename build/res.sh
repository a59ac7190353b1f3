#!/bin/bash
# Puts the unpacked AARs' classes on the class path (a fresh target/classes, so no stale class of
# the app's own is seen by the compiler) and links the app's resources with theirs through Debian's
# aapt: R classes in target/generated-sources/r, the compiled resources in target/resources.ap_, and
# the file Robolectric reads to find them.
set -e
target=$1
base=$(cd "$target/.." && pwd)
classes=$target/aar-classes
mkdir -p "$classes" "$target/generated-sources/r"
res_args=()
packages=()
for file in "$target"/aar-files/*.aar; do
  aar=$target/aars/$(basename "$file" .aar)
  if [ ! -e "$aar/.unpacked" ]; then
    mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
    # aapt v1 does not know <id name="x"/> in values files
    [ -d "$aar/res" ] && find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
    touch "$aar/.unpacked"
  fi
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  # every library gets its R class, with or without resources of its own
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
rm -rf "$target/classes" && cp -a "$classes" "$target/classes"
classes=$target/classes
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.sollazo.hsc_university_admission
PROPS
