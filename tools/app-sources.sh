#!/usr/bin/env bash
# Build-time step (exec-maven-plugin, generate-sources): copies src/main/java into
# target/app-sources, leaving out the files named in tools/excluded-sources.txt.
# That list holds the first-commit files that can't compile yet; each issue takes its files
# off it, and it ends empty. Blank lines and lines starting with # are ignored.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/app-sources
rm -rf "$out"
mkdir -p "$out"
cp -r src/main/java/. "$out"/
if [ -f tools/excluded-sources.txt ]; then
  { grep -v '^\s*\(#\|$\)' tools/excluded-sources.txt || true; } | while read -r f; do
    rm -f "$out/${f#src/main/java/}"
  done
fi
