set -e
g=target/gen
for a in target/dependency/*.aar; do
  unzip -qo $a classes.jar -d $g && unzip -qo $g/classes.jar -d target/classes
done
unzip -qo target/dependency/*subsampling*.aar 'res/*' -d $g/ssiv
aapt package -f -m --auto-add-overlay --extra-packages com.davemorrissey.labs.subscaleview \
  -M src/main/AndroidManifest.xml -S src/main/res -S $g/ssiv/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $g -F target/app.apk
javac -d target/classes $(find $g -name R.java)
