// Build step run by gmavenplus at the initialize phase:
//  1. puts each AAR's classes.jar on the class path (Maven adds no AAR itself),
//  2. links the files named in sources.list into target/src-included (the part of src/main/java
//     that the build compiles),
//  3. writes the manifest with the app's version, runs Debian's aapt over src/main/res and the AARs' res to make every R class and the
//     resource package, and writes Robolectric's test_config.properties.
import java.nio.file.*
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
aarDir.mkdirs()

def run(List cmd, File dir = null) {
    def pb = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true)
    if (dir) pb.directory(dir)
    def p = pb.start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd[0]} failed:\n" + out)
    out
}

def libRes = []
def libPackages = []
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        dir.mkdirs()
        def zip = new java.util.zip.ZipFile(a.file)
        zip.entries().findAll { !it.directory && (it.name in ['classes.jar', 'R.txt', 'AndroidManifest.xml'] || it.name.startsWith('res/')) }.each { e ->
            def f = new File(dir, e.name)
            f.parentFile.mkdirs()
            f.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) { new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close() }
    a.file = jar
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.directory && res.list().length > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        libPackages << pkg
        libRes << res
        def marker = new File(dir, '.cleaned')
        if (!marker.exists()) {
            res.eachFileRecurse { f ->
                if (f.name.endsWith('.xml')) {
                    def t = f.text
                    def c = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                            .replaceAll(/\s*android:lStar="[^"]*"/, '')
                            .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                            .replaceAll(/(?s)<item name="android:lStar">[^<]*<\/item>/, '')
                            .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
                            .replace('="@id/', '="@+id/')
                    if (c != t) f.text = c
                }
            }
            marker.text = ''
        }
    }
}

// The compiled part of src/main/java: each line of sources.list is a path or glob under it.
def javaRoot = new File(base, 'src/main/java').toPath()
def included = new File(target, 'src-included')
included.deleteDir()
def matchers = new File(base, 'sources.list').readLines()
        .collect { it.trim() }.findAll { it && !it.startsWith('#') }
        .collect { FileSystems.default.getPathMatcher('glob:' + it) }
Files.walk(javaRoot).filter { Files.isRegularFile(it) }.forEach { p ->
    def rel = javaRoot.relativize(p)
    if (matchers.any { it.matches(rel) }) {
        def link = included.toPath().resolve(rel.toString())
        Files.createDirectories(link.parent)
        Files.createSymbolicLink(link, p)
    }
}

// R classes and the resource package
def gen = new File(target, 'generated-sources/r')
gen.deleteDir(); gen.mkdirs()
def apk = new File(target, 'resources.ap_')
// The manifest the build writes: src/main's, with the app's version name (the project's version)
// and code (its parts as major * 10000 + minor * 100 + patch: 4.23.1 gives 42301).
def ver = (project.version.replaceAll('[^0-9.].*', '').tokenize('.').collect { it as int } + [0, 0, 0])
def manifest = new File(target, 'AndroidManifest.xml')
manifest.text = new File(base, 'src/main/AndroidManifest.xml').text.replaceFirst(/package="[^"]+"/,
        "\$0 android:versionCode=\"${ver[0] * 10000 + ver[1] * 100 + ver[2]}\" android:versionName=\"${project.version}\"")
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', gen,
           '-M', manifest,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', apk,
           '-S', new File(base, 'src/main/res')]
libRes.each { cmd += ['-S', it] }
if (libPackages) cmd += ['--extra-packages', libPackages.unique().join(':')]
run(cmd)

// The framework package aapt reads predates android:lStar (0x01010647), so the cleaned library
// resources leave it out of ColorStateListItem; androidx.core reads ColorStateListItem_android_lStar
// (Material's buttons inflate through it). Put the platform attribute back into each R's array,
// keeping the array sorted and the other indexes in step; the platform at run time defines it.
gen.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def t = f.text
    def m = t =~ /(?s)(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)/
    if (!m.find() || t.contains('ColorStateListItem_android_lStar')) return
    def ids = m.group(2).split(',')*.trim().findAll { it }
    def added = (ids + ['0x01010647']).sort { Long.decode(it) }
    def moved = ids.collectEntries { [(ids.indexOf(it)): added.indexOf(it)] }
    def c = t.substring(0, m.start()) + m.group(1) + '\n            ' + added.join(', ') + '\n        ' + m.group(3) + t.substring(m.end())
    c = c.replaceAll(/public static final int ColorStateListItem_(\w+) = (\d+);/) { all, name, idx -> "public static final int ColorStateListItem_${name} = ${moved[idx as int]};" }
    c = c.replaceFirst(/public static final int ColorStateListItem_android_color = /, "public static final int ColorStateListItem_android_lStar = ${added.indexOf('0x01010647')};\n        public static final int ColorStateListItem_android_color = ")
    f.text = c
}

def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=com.obvedex.payday\n"

// System.loadLibrary("opencv_java4") finds Debian's OpenCV JNI library under that name.
def nativeDir = new File(target, 'native')
nativeDir.mkdirs()
def opencv = new File('/usr/lib/jni').listFiles()?.find { it.name ==~ /libopencv_java4\d*\.so/ }
def link = new File(nativeDir, 'libopencv_java4.so').toPath()
if (opencv && !Files.exists(link, LinkOption.NOFOLLOW_LINKS)) Files.createSymbolicLink(link, opencv.toPath())
