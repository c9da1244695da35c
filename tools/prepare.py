#!/usr/bin/env python3
"""Build step run by Maven before compiling:
python3 tools/prepare.py <basedir> <build.dir> [<exclude list, default build-exclude.txt>]

1. Stages the sources: a symlink tree under <build.dir>/staged of every .kt/.java file of
   src/main/java and stubs/java that the exclude list does not name.
2. Unpacks the AARs (paths listed by dependency:build-classpath) into classes/ (test-only
   ones into test-classes/).
3. Makes the resource apk with aapt2 from src/main/res and the AARs' res, and the R classes:
   the app's package (and com.finalsurge.runtracker) get all resources, each AAR's package the
   symbols of its R.txt; they are compiled straight into classes/.
4. Writes test_config.properties for Robolectric.
Everything it writes is under <build.dir>; unchanged inputs are not redone.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOTS = ["src/main/java", "stubs/java"]
APP_PACKAGE = "com.bradetia.FinalSurge"
EXTRA_PACKAGES = ["com.finalsurge.runtracker"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_excludes(path):
    if not os.path.exists(path):
        return set()
    with open(path) as f:
        lines = (l.split("#", 1)[0].strip() for l in f)
        return {l for l in lines if l}


def stage(base, build, exclude_file):
    excluded = read_excludes(exclude_file)
    staged = os.path.join(build, "staged")
    shutil.rmtree(staged, ignore_errors=True)
    seen = set()
    for root in ROOTS:
        os.makedirs(os.path.join(staged, root), exist_ok=True)
        for d, _, files in os.walk(os.path.join(base, root)):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(d, name), base)
                if rel in excluded:
                    seen.add(rel)
                    continue
                dest = os.path.join(staged, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(base, rel), dest)
    for rel in sorted(excluded - seen):
        print("%s: no such source file: %s" % (os.path.basename(exclude_file), rel))


def aar_paths(build, name):
    path = os.path.join(build, name)
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, build):
    """Extracts an AAR once into <build>/aar/<name>; returns that folder."""
    out = os.path.join(build, "aar", os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(os.path.join(out, ".done"), "w").close()
    return out


def unpack_classes(folder, dest):
    """Unzips the AAR's classes.jar and libs/*.jar into dest, once."""
    mark = os.path.join(dest, ".aar-" + os.path.basename(folder))
    if os.path.exists(mark):
        return
    os.makedirs(dest, exist_ok=True)
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest)
    open(mark, "w").close()


def manifest_package(folder):
    path = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    with open(path, encoding="utf-8") as f:
        m = re.search(r'<manifest[^>]*\spackage\s*=\s*"([^"]+)"', f.read())
    return m.group(1) if m else None


def newest(path):
    """Newest mtime of a file or of anything in a folder (0 when missing)."""
    if not os.path.exists(path):
        return 0
    t = os.path.getmtime(path)
    for d, dirs, files in os.walk(path):
        for n in dirs + files:
            t = max(t, os.path.getmtime(os.path.join(d, n)))
    return t


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]) + " ...")


def compile_res(res, out):
    if os.path.isdir(res) and newest(res) > newest(out):
        run(["aapt2", "compile", "--dir", res, "-o", out])
    return out if os.path.exists(out) else None


def r_classes(java, symbols, packages, build):
    """Writes R.java for the extra packages (a library gets the symbols of its R.txt) and
    compiles all R classes into classes/."""
    table = {}
    with open(symbols) as f:
        for line in f:
            kind, type_, name, value = line.rstrip("\n").split(" ", 3)
            table[(type_, name)] = (kind, value)
    for pkg, folders in packages.items():
        wanted = table if not folders else {}
        for folder in folders:
            with open(os.path.join(folder, "R.txt")) as f:
                wanted.update((tuple(l.split(" ", 3)[1:3]), 1) for l in f if l.strip())
        classes = {}
        for key in wanted:
            if key in table:
                classes.setdefault(key[0], []).append(key)
        if not classes:
            continue
        out = ["package %s;\n\npublic final class R {" % pkg]
        for type_ in sorted(classes):
            out.append("  public static final class %s {" % type_)
            for key in classes[type_]:
                kind, value = table[key]
                out.append("    public static final %s %s = %s;" % (kind, key[1], value.replace("{", "{ ")))
            out.append("  }")
        out.append("}\n")
        path = os.path.join(java, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("\n".join(out))
    sources = [os.path.join(d, n) for d, _, files in os.walk(java) for n in files]
    run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", os.path.join(build, "classes")] + sources)


def resources(base, build, folders):
    gen = os.path.join(build, "res")
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    if not os.path.exists(manifest):  # until the app's manifest exists
        manifest = os.path.join(gen, "AndroidManifest.xml")
        with open(manifest, "w") as f:
            f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s">\n'
                    '  <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34"/>\n'
                    '  <application/>\n</manifest>\n' % APP_PACKAGE)
    overlays, packages, assets = [], {p: [] for p in EXTRA_PACKAGES}, []
    for folder in folders:  # libraries first: the app's res overrides theirs
        flat = compile_res(os.path.join(folder, "res"), os.path.join(folder, "res.flat.zip"))
        if flat:
            overlays.append(flat)
        pkg = manifest_package(folder)
        if pkg and pkg != APP_PACKAGE and os.path.exists(os.path.join(folder, "R.txt")):
            packages.setdefault(pkg, []).append(folder)
        if os.path.isdir(os.path.join(folder, "assets")):
            assets.append(os.path.join(folder, "assets"))
    app = compile_res(os.path.join(base, "src/main/res"), os.path.join(gen, "app.flat.zip"))
    if app:
        overlays.append(app)
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        assets.append(os.path.join(base, "src/main/assets"))

    apk = os.path.join(gen, "resources.ap_")
    java = os.path.join(gen, "r")
    inputs = overlays + assets + [manifest]
    stamp = os.path.join(gen, "inputs.txt")
    listing = "\n".join(inputs)
    old = open(stamp).read() if os.path.exists(stamp) else None
    r_class = os.path.join(build, "classes", *APP_PACKAGE.split("."), "R.class")
    if old != listing or max(newest(i) for i in inputs) > newest(apk) or not os.path.exists(r_class):
        merged = os.path.join(gen, "assets")
        shutil.rmtree(merged, ignore_errors=True)
        os.makedirs(merged)
        for a in assets:  # the app's assets come last and win
            shutil.copytree(a, merged, dirs_exist_ok=True)
        shutil.rmtree(java, ignore_errors=True)
        os.makedirs(java)
        symbols = os.path.join(gen, "R.txt")
        cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--java", java,
               "--custom-package", APP_PACKAGE, "--output-text-symbols", symbols,
               "--auto-add-overlay", "-A", merged]
        for o in overlays:
            cmd += ["-R", o]
        run(cmd)
        r_classes(java, symbols, packages, build)
        with open(stamp, "w") as f:
            f.write(listing)
    return manifest, apk


def main():
    base, build = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
    stage(base, build, sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, "build-exclude.txt"))
    main_aars = aar_paths(build, "aars-main.txt")
    test_aars = [a for a in aar_paths(build, "aars-test.txt") if a not in main_aars]
    folders = []
    for aar in main_aars:
        folder = unpack(aar, build)
        unpack_classes(folder, os.path.join(build, "classes"))
        folders.append(folder)
    for aar in test_aars:
        unpack_classes(unpack(aar, build), os.path.join(build, "test-classes"))
    manifest, apk = resources(base, build, folders)
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
