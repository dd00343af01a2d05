# Builds the app and runs its test, which starts MainActivity.
set -e
B=build M=src/main/AndroidManifest.xml C=node_modules/@capacitor/android/capacitor/src/main
[ -d node_modules ] || npm ci
[ -d $B/lib ] || java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "$B/lib/[artifact]-[revision].[ext]" -types jar bundle aar
rm -rf $B/aar $B/gen $B/out; mkdir -p $B/aar $B/gen $B/out/com/android/tools
S= P=
for a in $B/lib/*.aar; do d=$B/aar/$(basename $a); unzip -qo $a -d $d
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); done
sed -i 's/<id name/<item type="id" name/' $B/aar/*/res/values/values.xml
aapt package -f -m -M $M -S src/main/res -S $C/res $S --auto-add-overlay -A src/main/assets -A $C/assets \
 -I $B/lib/android-all-*.jar -F $B/app.apk -J $B/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
CP=$(ls $B/lib/*.jar $B/aar/*/classes.jar | tr '\n' :)$B/out
javac -d $B/out -cp $CP $(find src $C/java $B/gen -name '*.java')
printf "android_resource_apk=$B/app.apk\nandroid_merged_manifest=$M\n" > $B/out/com/android/tools/test_config.properties
java -cp $CP org.junit.runner.JUnitCore com.lormevan.station.MainActivityTest
