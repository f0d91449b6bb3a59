#!/usr/bin/env bash
# Explode the AARs that maven-dependency-plugin:copy-dependencies put in $AAR_DIR/{main,test}/*.aar,
# unzip main AARs' classes.jar (+ libs/*.jar) into target/classes (so javac and surefire see them),
# then run aapt over the app res + every AAR res dir, generating R.java for the app package and
# for each AAR's package and each stubs/ package that uses R (--extra-packages), and the binary
# resources apk for Robolectric.
# usage: prepare-aars.sh <basedir> <buildDir> <frameworkResApk>
set -euo pipefail
BASE=$1; BUILD=$2; FW=$3
AAR_DIR=$BUILD/aar; OUT=$BUILD/classes; GEN=$BUILD/generated-sources/r
mkdir -p "$OUT" "$GEN"
for f in "$AAR_DIR"/*/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
done
for j in "$AAR_DIR"/main/*/classes.jar "$AAR_DIR"/main/*/libs/*.jar; do
  [ -f "$j" ] || continue
  unzip -q -o "$j" -x 'META-INF/*' -d "$OUT"
done
S_ARGS=(-S "$BASE/src/main/res"); PKGS=(com.norrolio.arad com.google.zxing com.fortysevendeg.swipelistview)
for d in "$AAR_DIR"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    S_ARGS+=(-S "${d%/}/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
echo "aapt: res dirs: ${S_ARGS[*]}"; echo "aapt: extra packages: $EXTRA"
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" "${S_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} -I "$FW" -F "$BUILD/resources.ap_"
