#!/usr/bin/env bash
# The start: builds the app, then launches it under Robolectric against the backend stand-in
# (src/test/java/com/sky/sea/LaunchApp.java). Arguments: view id names to click on the last screen.
# Pictures of each screen land in target/screens where Robolectric's native graphics load (x86_64).
cd "$(dirname "$0")/.."
method=textsOnly
[ "$(uname -m)" = x86_64 ] && method=withPictures
clicks=$(IFS=,; echo "$*")
mvn -B -q test -Dtest="LaunchApp#$method" -Dsurefire.failIfNoSpecifiedTests=false -Dclicks="$clicks"
