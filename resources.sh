#!/usr/bin/env bash
# Unpacks the AARs and ActionBarSherlock's apklib, then makes R and the binary resources with aapt.
set -eu
cd "$(dirname "$0")/target"
gen=generated-sources/r
rm -rf aarx abs "$gen" && mkdir -p aarx classes "$gen/com/actionbarsherlock"
res=() packages=nl.galvafen.racecalendar.common:com.actionbarsherlock
for aar in aar/*.aar; do
  dir=aarx/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] || continue
  # aapt v1 reads these aapt2 forms only when rewritten.
  find "$dir/res" -name '*.xml' -exec perl -0pi -e 's{<id name=}{<item type="id" name=}g;
    s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g; s{<attr format="[^"]*" (name="android:)}{<attr $1}g; s{"\@id/}{"\@+id/}g' {} +
  res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
done
unzip -q -o abs.apklib -d abs
# These attributes are defined again by AppCompat and material with wider formats.
perl -0pi -e 'my $a = "background|actionBarSize|windowMinWidthMajor|windowMinWidthMinor|navigationMode|displayOptions|itemBackground";
  s{<attr name="($a)"[^>]*/>}{<attr name="$1"/>}g; s{<attr name="($a)"[^>/]*>.*?</attr>}{<attr name="$1"/>}gs;
  s{(<declare-styleable.*?</declare-styleable>)|<attr name="(?:$a)"/>}{$1 // ""}gse' \
  abs/res/values/abs__attrs.xml
echo 'package com.actionbarsherlock; public final class BuildConfig { public static final boolean DEBUG = false; }' \
  > "$gen/com/actionbarsherlock/BuildConfig.java"
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S abs/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F racecalendar.ap_ --extra-packages "$packages"
