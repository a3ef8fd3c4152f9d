#!/usr/bin/env bash
# Starts the app in Robolectric from HomeActivity and prints the screen after each step.
# Usage: bash run.sh [files:DIR] [apps:PKG,..] [contacts:NAME=PHONE,..] [scan:TEXT] [tap:ID|TEXT]
#        [item:LIST:N[:CHILD]] [touch:ID:FRACTION] [type:ID=TEXT] [back] [wait[:SECONDS]] ...
set -e
cd "$(dirname "$0")"
steps=$(mktemp)
for a in "$@"; do
    case "$a" in files:*) a="files:$(cd "${a#files:}" 2>/dev/null && pwd || echo "${a#files:}")" ;; esac
    printf '%s\n' "$a" >> "$steps"
done
mvn -q -B test ${BUILD_DIR:+-Dbuild.dir=$BUILD_DIR} -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps.file="$steps" \
    -Dsurefire.useFile=false -DtrimStackTrace=true 2>&1 | grep -vE '^\[(INFO|WARNING)\]|^WARNING:|^\[Robolectric\] WARN|^\s+at |^\[0m|^Invalid ID|/proc/0/cmdline|^$'
rm -f "$steps"
