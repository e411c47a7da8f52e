#!/bin/sh
# Quick test loop while developing (not part of the build), after one `tools/mc.sh NAME ...` build in /tmp/mc-NAME:
#   tools/mt.sh NAME TESTCLASS...     e.g. tools/mt.sh t1 live.dots.jobs.StartJobsTest
# Recompiles with kotlinc only the app's Kotlin files (app/src/main/java, stubs/android) changed since that build, into
# its target/classes, then all Kotlin tests, and runs the given test classes with JUnit under Robolectric.
# Changes to resources, Hilt classes (new @Inject, @AndroidEntryPoint...) or Java files need a new tools/mc.sh build.
set -eu
cd "$(dirname "$0")/.."; ROOT=$PWD; N=$1; shift
T=/tmp/mc-$N/app/target; CP=$(cat target/cp.txt)
KC=$HOME/.m2/repository/org/jetbrains/kotlin; M2=$HOME/.m2/repository
kotlinc() {
  java -Xmx2500m -cp $KC/kotlin-compiler/1.9.25/kotlin-compiler-1.9.25.jar:$KC/kotlin-stdlib/1.9.25/kotlin-stdlib-1.9.25.jar:$KC/kotlin-script-runtime/1.9.25/kotlin-script-runtime-1.9.25.jar:$KC/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -language-version 1.8 -api-version 1.8 \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -nowarn "$@" 2>&1 | grep -v '^warning' || true
}
changed=$(find app/src/main/java stubs/android -name '*.kt' -newer $T/classes/live/dots/BuildConfig.class)
if [ -n "$changed" ]; then echo "recompiling: $changed"; kotlinc -cp "$T/classes:$CP" -d $T/classes $changed; touch $T/classes/live/dots/BuildConfig.class; fi
kotlinc -cp "$T/test-classes:$T/classes:$CP" -d $T/test-classes app/src/test/java
cd /tmp/mc-$N/app
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -cp "$T/test-classes:$T/classes:$T/test-aar-classes:$CP" org.junit.runner.JUnitCore "$@" 2>&1 \
  | grep -v '^\s*at \(org.junit\|org.robolectric\|java.base\|jdk.internal\|sun.\)' | head -${MT_LINES:-80}
