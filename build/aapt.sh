#!/usr/bin/env bash
# Links the app's resources with those of the AARs (unzipped under $1/aar) by Debian's aapt:
# writes the R classes of the app and of each library that has resources into the compile scope,
# the resource package that Robolectric loads, and Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # material's time-picker layouts use attributes that Debian's framework does not know
  rm -f "$dir"/res/layout*/material_clock* "$dir"/res/layout*/*timepicker*
  # this aapt takes ids only in the <item type="id"> form
  sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' "$dir"/res/values*/*.xml 2>/dev/null || true
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.savedstate's R$id is a first-commit file
  [ "$pkg" = androidx.savedstate ] || packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
mkdir -p "$target/src" "$target/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/src" --extra-packages "$extra" -F "$target/resources.apk"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.meetstory.app
PROPS
