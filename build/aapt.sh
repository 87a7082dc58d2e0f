#!/usr/bin/env bash
# Unpacks the AARs (their code into the class paths), then makes R and the resource apk with aapt
# and the test_config.properties through which Robolectric finds the app.
# usage: build/aapt.sh <aar dir> <target dir> <framework-res.apk>
set -e
A=$1; T=$2; FRAMEWORK=$3
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() {
  for f in $A/$1/*.aar; do
    d=$A/unpacked/$(basename $f .aar); rm -rf $d; mkdir -p $d; unzip -qo $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f $j ] || continue
      unzip -qo $j -x 'META-INF/*' -d $T/$2 || [ $? = 11 ]
    done
    echo $d
  done
}
MAIN=$(unpack main classes); unpack test test-classes >/dev/null
RES=''; PKGS=''
for d in $MAIN; do
  [ -d $d/res ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages ${PKGS#:} -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.minolio.cin\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
