#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase initialize); no Android Gradle plugin exists here.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar go
   into target/classes (on kotlinc's, javac's and surefire's class paths); res/ is rewritten into
   target/aar-res/<aar> so that Debian's aapt (API 29) can link it.
2. Copies src/main/java less the files named in excluded-sources.txt into target/app-sources, which
   is what the build compiles.
3. Runs aapt: R for com.meltenex.app and for each library package with resources, and the resource
   APK that Robolectric loads (com/android/tools/test_config.properties). The app's data-binding
   layouts are unwrapped first (data_binding_res).
"""
import fnmatch
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.dom import minidom

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
AAR_RES = os.path.join(TARGET, 'aar-res')
SOURCES = os.path.join(TARGET, 'app-sources')
R_OUT = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.meltenex.app'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def read_excluded():
    patterns = []
    for line in open(os.path.join(BASE, 'excluded-sources.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            patterns.append(line)
    return patterns


def excluded(rel, patterns):
    for p in patterns:
        if p.endswith('/'):
            if rel.startswith(p):
                return True
        elif fnmatch.fnmatchcase(rel, p):
            return True
    return False


def copy_sources():
    patterns = read_excluded()
    src = os.path.join(BASE, 'src', 'main', 'java')
    wanted = {}
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, src).replace(os.sep, '/')
            if not excluded(rel, patterns):
                wanted[rel] = path
    # sync: drop what is no longer wanted, copy what changed
    if os.path.isdir(SOURCES):
        for root, _, files in os.walk(SOURCES):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), SOURCES).replace(os.sep, '/')
                if rel not in wanted:
                    os.remove(os.path.join(root, f))
    for rel, path in wanted.items():
        dest = os.path.join(SOURCES, rel)
        if not os.path.exists(dest) or os.path.getmtime(dest) < os.path.getmtime(path) \
                or os.path.getsize(dest) != os.path.getsize(path):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)
    print(f'prepare: {len(wanted)} source files in the build')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+):', out))


def unpack_classes(zf, unpacked):
    for name in zf.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            data = zf.read(name)
            with zipfile.ZipFile(io.BytesIO(data)) as inner:
                for entry in inner.namelist():
                    if entry.endswith('/'):
                        continue
                    if entry.startswith('META-INF/') and not (
                            entry.endswith('.kotlin_module') or entry.startswith('META-INF/services/')):
                        continue
                    dest = os.path.join(CLASSES, entry)
                    unpacked.add(entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    content = inner.read(entry)
                    if entry.startswith('META-INF/services/') and os.path.exists(dest):
                        with open(dest, 'ab') as f:
                            f.write(b'\n' + content)
                    else:
                        with open(dest, 'wb') as f:
                            f.write(content)


VERSION_QUALIFIER = re.compile(r'-v(\d+)$')


def read_res(aar, zf, macros):
    """The AAR's res/ files that aapt can take, and the macros its values define."""
    out = os.path.join(AAR_RES, aar)
    files = {}
    for name in zf.namelist():
        if not name.startswith('res/') or name.endswith('/'):
            continue
        parts = name.split('/')
        if len(parts) != 3:
            continue
        folder = parts[1]
        m = VERSION_QUALIFIER.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        if folder.startswith('navigation'):
            continue
        files[name] = zf.read(name)
    for name, data in files.items():
        if name.endswith('.xml') and name.split('/')[1].startswith('values'):
            text = data.decode('utf-8')
            for mname, mval in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[mname] = mval
    return out, files


def fix_values(text, fw, unknown_styleable):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body = m.group(0)

        def attr(a):
            n = a.group(1)
            if n in fw:
                return a.group(0)
            unknown_styleable.add(n)
            return '<attr name="android_%s"/>' % n
        return re.sub(r'<attr name="android:(\w+)"\s*/>', attr, body)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)

    def item(m):
        n = m.group(1)
        return m.group(0) if n in fw else ''
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', item, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>', item, text)
    return text


def fix_xml(text, fw):
    text = text.replace('"@id/', '"@+id/')

    def attr(m):
        return m.group(0) if m.group(1) in fw else ''
    return re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)


def write_res(out, files, fw, macros, unknown_styleable):
    if os.path.isdir(out):
        shutil.rmtree(out)
    for name, data in files.items():
        dest = os.path.join(out, *name.split('/')[1:])
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        if name.endswith('.xml'):
            text = data.decode('utf-8')
            for mname, mval in macros.items():
                text = text.replace('@macro/' + mname, mval)
            if name.split('/')[1].startswith('values'):
                text = fix_values(text, fw, unknown_styleable)
            else:
                text = fix_xml(text, fw)
            data = text.encode('utf-8')
        with open(dest, 'wb') as f:
            f.write(data)


def aar_package(zf):
    try:
        manifest = zf.read('AndroidManifest.xml').decode('utf-8')
    except KeyError:
        return None
    m = re.search(r'package="([^"]+)"', manifest)
    return m.group(1) if m else None


def remove_compiled_classes():
    # Classes compiled by an earlier build (the app's and stubs') are removed, so that one left
    # from a source that has changed or left the build can't shadow the source on the class path.
    listed = os.path.join(TARGET, 'aar-classes.txt')
    if not os.path.exists(listed):
        return
    keep = set(open(listed).read().split('\n'))
    for root, _, files in os.walk(CLASSES):
        for f in files:
            if f.endswith('.class'):
                rel = os.path.relpath(os.path.join(root, f), CLASSES).replace(os.sep, '/')
                if rel not in keep:
                    os.remove(os.path.join(root, f))


def stamp_of(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        st = os.stat(p)
        h.update(f'{p}:{st.st_size}:{st.st_mtime}'.encode())
    return h.hexdigest()


def main():
    os.makedirs(CLASSES, exist_ok=True)
    copy_sources()
    aars = sorted(f for f in os.listdir(AARS) if f.endswith('.aar')) if os.path.isdir(AARS) else []
    aar_paths = [os.path.join(AARS, a) for a in aars]
    script = os.path.abspath(__file__)
    stamp_file = os.path.join(TARGET, 'aars.stamp')
    stamp = stamp_of(aar_paths + [script])
    packages = []
    if not (os.path.exists(stamp_file) and open(stamp_file).read().split('\n')[0] == stamp):
        fw = framework_attrs()
        macros, unknown_styleable, pending, unpacked = {}, set(), [], set()
        for aar in aars:
            with zipfile.ZipFile(os.path.join(AARS, aar)) as zf:
                unpack_classes(zf, unpacked)
                out, files = read_res(aar[:-4], zf, macros)
                pkg = aar_package(zf)
                if files:
                    pending.append((out, files))
                    if pkg:
                        packages.append(pkg)
        for out, files in pending:
            write_res(out, files, fw, macros, unknown_styleable)
        extra = os.path.join(AAR_RES, 'zz-android-attrs', 'values')
        os.makedirs(extra, exist_ok=True)
        with open(os.path.join(extra, 'attrs.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for n in sorted(unknown_styleable):
                f.write(f'  <attr name="android_{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n')
            f.write('</resources>\n')
        with open(stamp_file, 'w') as f:
            f.write(stamp + '\n' + ':'.join(sorted(set(packages))))
        with open(os.path.join(TARGET, 'aar-classes.txt'), 'w') as f:
            f.write('\n'.join(sorted(e for e in unpacked if e.endswith('.class'))))
    else:
        packages = [p for p in open(stamp_file).read().split('\n')[1].split(':') if p]
    remove_compiled_classes()
    run_aapt(sorted(set(packages)))


def run_aapt(packages):
    res_dirs = [os.path.join(AAR_RES, d) for d in sorted(os.listdir(AAR_RES))] if os.path.isdir(AAR_RES) else []
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    inputs = [manifest, os.path.abspath(__file__)]
    # the scripts the web views read by name (UserScriptDataSource): packed into the apk, where
    # Robolectric's binary resources look for assets
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    for root, _, files in os.walk(app_res):
        inputs += [os.path.join(root, f) for f in files]
    for root, _, files in os.walk(assets):
        inputs += [os.path.join(root, f) for f in files]
    stamp = stamp_of(inputs) + ':'.join(packages)
    stamp_file = os.path.join(TARGET, 'aapt.stamp')
    apk = os.path.join(TARGET, 'resources.ap_')
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(apk):
        return
    raw = os.path.join(TARGET, 'r-raw')
    if os.path.isdir(raw):
        shutil.rmtree(raw)
    os.makedirs(raw)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', raw, '-F', apk]
    if os.path.isdir(app_res):
        cmd += ['-S', data_binding_res(app_res)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for d in res_dirs:
        cmd += ['-S', d]
    if packages:
        cmd += ['--extra-packages', ':'.join(p for p in packages if p != APP_PACKAGE)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('prepare: aapt failed')
    write_r(raw, packages)
    write_test_config(apk, manifest, assets)
    with open(stamp_file, 'w') as f:
        f.write(stamp)


def data_binding_res(app_res):
    """src/main/res with the data-binding layouts unwrapped as the data-binding compiler does: the
    <layout> root and its <data> go, the root view takes the namespaces and the tag
    <folder>/<name>_0 that the binder mapper checks."""
    out = os.path.join(TARGET, 'app-res')
    if os.path.isdir(out):
        shutil.rmtree(out)
    shutil.copytree(app_res, out)
    for folder in os.listdir(out):
        if not folder.startswith('layout'):
            continue
        for f in os.listdir(os.path.join(out, folder)):
            path = os.path.join(out, folder, f)
            layout = minidom.parse(path).documentElement
            if layout.tagName != 'layout':
                continue
            root = next(n for n in layout.childNodes
                        if n.nodeType == n.ELEMENT_NODE and n.tagName != 'data')
            for name, value in layout.attributes.items():
                if name.startswith('xmlns'):
                    root.setAttribute(name, value)
            if not root.hasAttribute('android:tag'):
                root.setAttribute('android:tag', f'{folder}/{f[:-4]}_0')
            with open(path, 'w', encoding='utf-8') as out_file:
                out_file.write('<?xml version="1.0" encoding="utf-8"?>\n' + root.toxml())
    return out


def write_r(raw, packages):
    if os.path.isdir(R_OUT):
        shutil.rmtree(R_OUT)
    app_dir = APP_PACKAGE.replace('.', '/')
    text = open(os.path.join(raw, app_dir, 'R.java'), encoding='utf-8').read()
    text = text.replace('public static final class ', 'public static class ')
    # the code reads R.navigation.x: navigation graphs live in res/xml (aapt v1 has no res/navigation)
    xml_dir = os.path.join(BASE, 'src', 'main', 'res', 'xml')
    nav_graphs = sorted(f[:-4] for f in os.listdir(xml_dir) if f.endswith('.xml')
                        and '<navigation' in open(os.path.join(xml_dir, f), encoding='utf-8').read()) \
        if os.path.isdir(xml_dir) else []
    if nav_graphs:
        body = ''.join(f'        public static final int {n}=xml.{n};\n' for n in nav_graphs)
        text = text.rstrip().rstrip('}') + '    public static class navigation {\n' + body + '    }\n}\n'
    dest = os.path.join(R_OUT, app_dir, 'R.java')
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, 'w', encoding='utf-8').write(text)
    for pkg in packages:
        if pkg == APP_PACKAGE:
            continue
        src = os.path.join(raw, pkg.replace('.', '/'), 'R.java')
        if not os.path.exists(src):
            continue
        own = re.findall(r'public static final class (\w+) \{', open(src, encoding='utf-8').read())
        body = ''.join(f'    public static final class {c} extends {APP_PACKAGE}.R.{c} {{}}\n' for c in own)
        dest = os.path.join(R_OUT, pkg.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        open(dest, 'w', encoding='utf-8').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')


def write_test_config(apk, manifest, assets):
    dest = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    with open(dest, 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_custom_package={APP_PACKAGE}\n')
        if os.path.isdir(assets):
            f.write(f'android_merged_assets={assets}\n')


if __name__ == '__main__':
    main()
