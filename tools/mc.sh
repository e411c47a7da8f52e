#!/bin/sh
# Private Maven compile while developing (not part of the build): the real kapt (Hilt, Dagger, Room) + kotlinc + javac
# over a subset of the app's sources, in a copy of the tree, so that parallel work doesn't clash in target/.
#   tools/mc.sh NAME PATH...     PATH: files or folders under app/src/main/java (e.g. live/dots/dto live/dots/model)
# Copies the work tree to /tmp/mc-NAME, keeps only the given first-commit sources (stubs/ and res/ stay whole;
# the POM's left-out list still applies) and runs `mvn -B -o test-compile`; prints the compiler's errors. Set
# MC_GOAL=test to also run the tests there, MC_ARGS for more Maven arguments (e.g. -Dtest=X).
set -eu
cd "$(dirname "$0")/.."
N=$1; shift; W=/tmp/mc-$N
mkdir -p $W
rsync -a --delete --exclude target/ --exclude .git/ ./ $W/
cd $W/app/src/main/java
keep=$(mktemp); for p in "$@"; do find "${p#app/src/main/java/}" -type f >> $keep 2>/dev/null || true; done
find . -type f | sed 's|^\./||' | grep -vxF -f $keep | xargs -r rm -f
cd $W
mvn -B -o ${MC_GOAL:-test-compile} ${MC_ARGS:-} > $W/mvn.log 2>&1 && echo "BUILD SUCCESS ($W/mvn.log)" || {
  grep -E '^\[ERROR\]|^e: |error:' $W/mvn.log | grep -v 'Help 1\|re-run Maven\|full stack\|^\[ERROR\] *$\|-rf :' | sed "s|$W/||" | head -${MC_LINES:-150}
  echo "BUILD FAILED (full log: $W/mvn.log)"; }
