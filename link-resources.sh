#!/usr/bin/env bash
# Links src/main/res at the ids that R.java holds: target/resources.ap_.
# Usage: link-resources.sh ANDROID_JAR
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
awk '/static final class/ { type = $5 }
  /public static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    print "com.obravo.expo:" type "/" name " = " $6 }' src/main/java/com/obravo/expo/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/compiled-res.zip
aapt2 link -o target/resources.ap_ --manifest src/main/AndroidManifest.xml -I "$1" \
  --stable-ids target/stable-ids.txt target/compiled-res.zip
