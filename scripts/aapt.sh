#!/usr/bin/env bash
# Builds R and the resource package with Debian's aapt: unpacks each AAR that Maven copied
# (classes into the class path, res as an overlay), then links the app's res against framework-res.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=(); pkgs="app.shell.main"
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); out="$target/aar-x/$name"
    if [ ! -d "$out" ]; then
        mkdir -p "$out" && unzip -qo "$aar" -d "$out"
        # aapt v10 rejects <id name="x"/> in values: rewrite it the long way
        find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
        dest="$target/classes"
        case "$name" in androidx.test.*) dest="$target/test-classes" ;; esac
        [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        res_args+=(-S "$out/res"); pkgs="$pkgs:$pkg"
    elif [ -f "$out/R.txt" ] && [ -s "$out/R.txt" ]; then
        pkgs="$pkgs:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$pkgs" \
    -F "$target/resources.ap_"
