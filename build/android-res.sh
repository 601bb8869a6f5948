#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs in target/aar/{compile,runtime,test} onto the class
# path, makes R.java (the app, the core library, each library whose classes use their R) and
# target/resources.ap_ with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aar-unpacked
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unjar() { # jar dir
  local rc=0
  unzip -qqo "$1" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 1 ] || [ $rc -eq 11 ] || { echo "unzip $1 failed: $rc" >&2; exit 1; }
}

res_args=(); pkgs=()
for scope in compile runtime test; do
  [ -d "$T/aar/$scope" ] || continue
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    d=$X/$(basename "$aar" .aar)
    unzip -qqo "$aar" -d "$d"
    mkdir -p "$d/classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$d/classes"; done
    cp -r "$d/classes/." "$dest/"
    [ $scope = compile ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt (v1) does not know aapt2's <id name=".."/> shorthand
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    grep -rqlF --include='*.class' "${pkg//.//}/R\$" "$d/classes" && pkgs+=("$pkg")
  done
done

aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" -I "$FW" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}${pkgs:+:}com.weldemex.kuozhi")" -F "$T/resources.ap_"

find "$T/generated-sources/r" -name Manifest.java -delete  # the app keeps its own Manifest.java
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dradavio.app
PROPS
