#!/bin/sh
# Puts the classes of the AARs that Maven copied into target/ on the class paths and makes R and the
# resources apk with Debian's aapt (run by exec-maven-plugin in generate-sources).
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/aapt $T/test-classes/com/android/tools
pkgs=com.jh
res=""
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for a in $T/aars-$scope/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    [ $scope = test ] && [ -e "$T/aars-main/$n.aar" ] && continue
    d=$T/aar/$n
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -qo "$a" -d "$d"
      if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*' || [ $? = 11 ]; fi
      for j in "$d"/libs/*.jar; do
        [ -e "$j" ] && { unzip -qo "$j" -d $out -x 'META-INF/*' || [ $? = 11 ]; }
      done
    fi
    if [ $scope = main ]; then
      [ -d "$d/res" ] && res="$res -S $d/res"
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs="$pkgs:$p"
    fi
  done
done
pkgs=$(echo "$pkgs" | tr ':' '\n' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/aapt --custom-package com.jh.frame --extra-packages "$pkgs" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.jh.frame
PROPS
