#!/bin/sh
# Quick compile check while developing (not part of the build; the build is `mvn -B test` from the root):
#   tools/kc.sh OUT SRC...      SRC: .kt/.java files or folders
# Makes R/BuildConfig into OUT/r from app/src/main/res with aapt (after one `mvn -B test -DskipTests` unpacked the
# AARs into app/target/aars), then runs kotlinc 1.9.25 over SRC + OUT/r into OUT/classes, against the app's
# class path (written to target/cp.txt by the first call). Prints kotlinc's errors; exit code is kotlinc's.
set -eu
cd "$(dirname "$0")/.."; ROOT=$PWD
OUT=$1; shift; mkdir -p "$OUT/r" "$OUT/classes"
M2=$HOME/.m2/repository
if [ ! -s target/cp.txt ]; then
  mkdir -p target
  mvn -B -q -N install >/dev/null && mvn -B -q -pl android-libs install -DskipTests >/dev/null
  (cd app && mvn -B -q dependency:build-classpath -Dmdep.outputFile=$ROOT/target/cp.txt >/dev/null)
fi
RES=""; PKGS=live.dots.jacksburders:com.facebook
for d in $(find app/target/aars -name AndroidManifest.xml -exec dirname {} \; | sort); do
  [ -d $d/res ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PKGS="$PKGS:$(tr -d '\n' < $d/AndroidManifest.xml | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M app/src/main/AndroidManifest.xml -S app/src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT/r" --extra-packages "$PKGS" >"$OUT/aapt.log" 2>&1 \
  || { echo "aapt failed:"; grep -i error "$OUT/aapt.log" | head -20; }
mkdir -p "$OUT/r/live/dots"
printf 'package live.dots;\npublic final class BuildConfig {\n  public static final boolean DEBUG = true;\n  public static final String APPLICATION_ID = "live.dots";\n  public static final String API_URL = "http://127.0.0.1:8080/";\n  public static final String PUSHER_HOST = "127.0.0.1";\n  public static final int PUSHER_PORT = 6001;\n}\n' > "$OUT/r/live/dots/BuildConfig.java"
KC=$M2/org/jetbrains/kotlin
java -Xmx2500m -cp $KC/kotlin-compiler/1.9.25/kotlin-compiler-1.9.25.jar:$KC/kotlin-stdlib/1.9.25/kotlin-stdlib-1.9.25.jar:$KC/kotlin-script-runtime/1.9.25/kotlin-script-runtime-1.9.25.jar:$KC/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -language-version 1.8 -api-version 1.8 \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -nowarn -cp "$(cat target/cp.txt)" -d "$OUT/classes" "$OUT/r" "$@" >"$OUT/kotlinc.log" 2>&1 && rc=0 || rc=$?
grep -v '^warning' "$OUT/kotlinc.log" || true
exit $rc
