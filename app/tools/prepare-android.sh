#!/bin/bash
# Unpacks AARs (copied by maven-dependency-plugin into target/aar-files), puts their
# classes.jar (+ libs/*.jar) contents into target/classes, preprocesses their res/ for aapt1,
# links all resources into target/res-apk/resources.ap_ and generates R.java into target/gen.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aars $T/lres $T/gen $T/res-apk $T/fwstub
mkdir -p $T/aars $T/lres $T/gen $T/res-apk $T/fwstub/res/values $T/classes
# 1. unpack AARs; class files into target/classes
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p $T/aars/$n; unzip -q -o "$f" -d $T/aars/$n
done
# 2. stub "android" package supplying attrs newer than API 29 used by libraries
cat > $T/fwstub/AndroidManifest.xml <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
cat > $T/fwstub/res/values/attrs.xml <<'X'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
X
aapt package -f -x -M $T/fwstub/AndroidManifest.xml -S $T/fwstub/res -F $T/fwstub/stub.apk
# 3. copy + fix library res
SARGS=(-S ../src/main/res); PKGS=()
for d in $T/aars/*; do
  n=$(basename $d)
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] || continue
  cp -r $d/res $T/lres/$n
  rm -rf $T/lres/$n/*-v31 $T/lres/$n/*-v31-* 2>/dev/null || true
  find $T/lres/$n -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' $T/lres/$n | sed 's#@+id/##' | sort -u || true)
  if [ -n "$ids" ]; then mkdir -p $T/lres/$n/values
    { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > $T/lres/$n/values/zz_gen_ids.xml
  fi
  SARGS+=(-S $T/lres/$n)
  PKGS+=("$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
# 4. link
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M ../src/main/AndroidManifest.xml "${SARGS[@]}" \
  -I $FW -I $T/fwstub/stub.apk \
  --extra-packages "$EXTRA" -J $T/gen -F $T/res-apk/resources.ap_ 2> >(grep -v 'ResourceType W' >&2)
# the given src/main/java/.../R.java is the app's R: drop the one aapt wrote for the app's package
rm -f $T/gen/project/dheerajkotwani/qrscannergenerator/R.java
# 5. Robolectric binary-resources config
mkdir -p $T/test-classes/com/android/tools $T/merged-assets
cat > $T/test-classes/com/android/tools/test_config.properties <<X
android_resource_apk=$PWD/$T/res-apk/resources.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/merged-assets
android_custom_package=project.dheerajkotwani.qrscannergenerator
X
echo "prepare-android: linked $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
# 6. classes of test-scope AARs (androidx.test:monitor etc. pulled by Robolectric) for surefire
rm -rf $T/test-aar-classes; mkdir -p $T/test-aar-classes
for f in $T/aar-files/monitor-*.aar $T/aar-files/espresso-idling-resource-*.aar; do
  [ -f "$f" ] || continue
  unzip -q -o -p "$f" classes.jar > $T/test-aar-classes.tmp.jar && unzip -q -o $T/test-aar-classes.tmp.jar -d $T/test-aar-classes -x 'META-INF/MANIFEST.MF'
done
rm -f $T/test-aar-classes.tmp.jar
