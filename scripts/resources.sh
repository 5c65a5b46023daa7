#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# classpath and compiles the app's resources with every AAR's resources in one Debian aapt (v1) call.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf $T/assets
mkdir -p $T/aar $T/assets $T/classes $T/test-classes $T/generated-sources/r
RES_ARGS=""
PACKAGES=""
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # AAPT2's <id name=".."/> is not understood by aapt v1
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' {} +
    fi
  fi
  case "$name" in
    androidx.test.*) out=$T/test-classes ;;
    *) out=$T/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # exit code 11: the jar has no META-INF to leave out
    unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  done
  # test AARs, and the old support library whose resources duplicate androidx.core's: classes only
  case "$name" in androidx.test.*|com.android.support.*) continue ;; esac
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." $T/assets/; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS="$RES_ARGS -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.recyclerview keeps its committed R class
    if [ -n "$pkg" ] && [ "$pkg" != "androidx.recyclerview" ]; then
      PACKAGES="$PACKAGES:$pkg"
    fi
  fi
done
rm -f $T/app.ap_
cp -r src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS -A $T/assets \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/app.ap_ \
  --extra-packages "${PACKAGES#:}"
