#!/bin/bash
# Run by Maven in generate-sources (exec-maven-plugin), from the project folder.
# 1. unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes
#    into target/classes, which is on every class path;
# 2. turns the two id tables (com/miribex/{lisquare,lidowlib}/R$id.java, not compiled) into pinned
#    id resources, so that R.id.x keeps the value the tables give;
# 3. compiles src/main/res, the pinned ids and the AARs' res/ with Debian's aapt (v1) into
#    target/generated-sources/r (R.java) and target/app.ap_ (resources and assets for Robolectric);
# 4. writes the test_config.properties through which Robolectric finds the manifest and app.ap_.
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FRAMEWORK ]; then
  echo "missing Debian packages: apt-get install aapt android-framework-res unzip (.ci/run does)" >&2
  exit 1
fi
T=${1:-target}   # the build directory
EXTRA=com.miribex.lidowlib:com.miribex.libsquare   # our other packages that use the app's resources
rm -rf $T/aar $T/generated-sources/r $T/pinned-res && mkdir -p $T/aar $T/classes $T/generated-sources/r $T/pinned-res/values
IDS=src/main/java/com/miribex
perl -ne 'if (/static\s+final\s+int\s+([A-Za-z_]\w*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/) { my ($n, $v) = ($1, $2); printf "%s %d\n", $n, $v =~ /^0x/ ? hex $v : $v }' \
  "$IDS/lisquare/R\$id.java" "$IDS/lidowlib/R\$id.java" | sort -u |
  awk 'BEGIN { print "<resources>" } { printf "  <item type=\"id\" name=\"%s\"/>\n  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $1, $2 }
       END { print "</resources>" }' > $T/pinned-res/values/pinned_ids.xml
RES=(-S src/main/res -S $T/pinned-res)
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then   # an AAR with resources needs its own R class
    RES+=(-S "$d/res")
    EXTRA+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml "${RES[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/app.ap_
PROPS
