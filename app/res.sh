#!/bin/sh
# Run by Maven (generate-sources) from the project directory, after maven-dependency-plugin copied
# every AAR into target/aars/<group path>/<artifact>/<version>/. It
#  - unpacks each AAR next to itself, rewriting three aapt2-only forms for aapt 1 (see below);
#  - unpacks the classes of test-only AARs (androidx.test, from Robolectric) into
#    target/test-aar-classes for surefire (android-libs supplies the classes of all the others);
#  - compiles src/main/res over all AAR res/ with Debian's aapt (framework API 29) into
#    target/resources.ap_ and R.java files with non-final ids for live.dots,
#    live.dots.jacksburders and every AAR package that has resources;
#  - writes the test_config.properties that Robolectric's binary resource mode reads.
set -eu
T=target; A=$T/aars
mkdir -p $T/generated-sources/r $T/test-aar-classes $T/test-classes/com/android/tools
rm -rf $T/kapt-src $T/main-src  # refilled right after by maven-resources-plugin; this drops files deleted from src/main/java
RES=""; PKGS=live.dots.jacksburders:com.facebook
for aar in $(find $A -name '*.aar' | sort); do
  d=${aar%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $aar -d $d; m=$d/AndroidManifest.xml
  # aapt2-isms that aapt 1 rejects, rewritten to their aapt 1 equivalents:
  # <id name="x"/> (Found tag id where item is expected); format= on android: attrs in a styleable
  # (Attribute "android:x" has already been defined); @id/x before its @+id/x (No resource found)
  if [ -d $d/res ]; then
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  if [ -d $d/res ]; then RES="$RES -S $d/res"; fi
  if [ -s $d/R.txt ]; then PKGS="$PKGS:$(tr -d '\n' < $m | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')"; fi
  case $d in */androidx/test/*)
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f $j ]; then unzip -qo $j -d $T/test-aar-classes; fi
    done ;;
  esac
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
# BuildConfig: the application id, the backend's address ($1, Maven property api.url) and the realtime
# endpoint's host and port ($2, $3: pusher.host, pusher.port)
cat > $T/generated-sources/r/live/dots/BuildConfig.java <<JAVA
package live.dots;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "live.dots";
  public static final String API_URL = "$1";
  public static final String PUSHER_HOST = "$2";
  public static final int PUSHER_PORT = $3;
}
JAVA
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=live.dots
PROPS
