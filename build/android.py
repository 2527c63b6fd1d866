#!/usr/bin/env python3
"""Build steps that Maven has no plugin for: the AARs' classes and resources, and aapt.

  android.py libs POM REPO OUT   puts the classes of each dependency that POM declares, in its order,
                                 into OUT/classes (the first copy of a class wins) and, for AARs, a
                                 copy of res/ in aapt's syntax into OUT/aar-res/NNN-artifact, and the
                                 AAR's package into OUT/aar-packages.txt
  android.py res ROOT LIBS OUT   runs aapt on ROOT/src/main (manifest and res) with the AARs' res from
                                 LIBS, writes R into OUT/generated-sources/r, the resource table into
                                 OUT/resources.ap_ and Robolectric's test_config.properties
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile, io
import xml.etree.ElementTree as ET

NS = '{http://maven.apache.org/POM/4.0.0}'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def declared(pom):
    root = ET.parse(pom).getroot()
    for d in root.find(NS + 'dependencies').findall(NS + 'dependency'):
        t = lambda k: (d.find(NS + k).text.strip() if d.find(NS + k) is not None else None)
        yield t('groupId'), t('artifactId'), t('version'), t('type') or 'jar'


def skip_entry(name):
    if name.endswith('/') or name == 'module-info.class' or name.startswith('META-INF/versions/'):
        return True
    return name.startswith('META-INF/') and re.search(r'\.(SF|RSA|DSA|EC|MF)$', name) is not None


def unzip_new(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            if skip_entry(info.filename):
                continue
            target = os.path.join(dest, info.filename)
            if os.path.exists(target):
                continue
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(z.read(info))


# ---- resources in aapt's syntax (aapt knows API 29 and aapt1's syntax only) ----

def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) >= 30


def collect_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                    macros[name] = value.strip()
    return macros


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def fix_styleable(block):
    seen = set()
    def one(m):
        name, whole = re.search(r'name="([^"]*)"', m.group(1)).group(1), m.group(0)
        if name in seen or name == 'android:lStar':
            return ''
        seen.add(name)
        if name.startswith('android:'):
            whole = re.sub(r'\s+format="[^"]*"', '', whole, count=1)
        return whole
    return re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', one, block, flags=re.S)


ATTRS = {}  # attr name -> (format, artifact) of its first definition across the AARs


def unify_attrs(text, owner):
    """An attr that an earlier AAR defined with another format becomes a reference to that one."""
    def one(m):
        name = re.search(r'name="([^"]*)"', m.group(1)).group(1)
        fmt = re.search(r'format="([^"]*)"', m.group(1))
        if name.startswith('android:') or (fmt is None and '<enum' not in m.group(0) and '<flag' not in m.group(0)):
            return m.group(0)
        fmt = fmt.group(1) if fmt else 'enum-or-flag'
        first = ATTRS.setdefault(name, (fmt, owner))
        if first[1] != owner and first[0] != fmt:
            return f'<attr name="{name}"/>'
        return m.group(0)
    return re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', one, text, flags=re.S)


def fix_values(text, macros, owner):
    text = expand_macros(text, macros)
    text = unify_attrs(text, owner)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', lambda m: fix_styleable(m.group(0)), text, flags=re.S)
    return text


def copy_res(src, dest, owner):
    macros = collect_macros(src)
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text, macros, owner)
            else:
                text = expand_macros(text, macros)
                if folder.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
            open(d, 'w', encoding='utf-8').write(text)


def libs(pom, repo, out):
    classes = os.path.join(out, 'classes')
    res_out = os.path.join(out, 'aar-res')
    stamp = os.path.join(out, 'libs.stamp')
    digest = hashlib.sha256(open(pom, 'rb').read() + open(__file__, 'rb').read()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return
    shutil.rmtree(res_out, ignore_errors=True)
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    packages = []
    for n, (g, a, v, t) in enumerate(declared(pom)):
        path = os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.{t}')
        if t == 'jar':
            unzip_new(open(path, 'rb').read(), classes)
            continue
        with zipfile.ZipFile(path) as aar:
            names = aar.namelist()
            for name in ['classes.jar'] + sorted(x for x in names if x.startswith('libs/') and x.endswith('.jar')):
                if name in names:
                    unzip_new(aar.read(name), classes)
            if any(x.startswith('res/') and not x.endswith('/') for x in names):
                tmp = os.path.join(out, 'aar-tmp')
                shutil.rmtree(tmp, ignore_errors=True)
                for x in names:
                    if x.startswith('res/') and not x.endswith('/'):
                        aar.extract(x, tmp)
                manifest = aar.read('AndroidManifest.xml').decode('utf-8')
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                copy_res(os.path.join(tmp, 'res'), os.path.join(res_out, f'{n:03d}-{a}'), a)
                packages.append(package)
                shutil.rmtree(tmp)
    with open(os.path.join(out, 'aar-packages.txt'), 'w') as f:
        f.write('\n'.join(dict.fromkeys(packages)) + '\n')
    with open(stamp, 'w') as f:
        f.write(digest)


def add_lstar(gen):
    for dirpath, _, files in os.walk(gen):
        if 'R.java' not in files:
            continue
        path = os.path.join(dirpath, 'R.java')
        text = open(path, encoding='utf-8').read()
        add = []
        for name, value in re.findall(r'public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);', text):
            if f' {name}_android_lStar' not in text:
                add.append(f'    public static final int {name}_android_lStar = {value};\n')
        if add:
            i = text.index('public static final class styleable {') + len('public static final class styleable {\n')
            open(path, 'w', encoding='utf-8').write(text[:i] + ''.join(add) + text[i:])


def res(root, libs_out, out):
    root, out = os.path.abspath(root), os.path.abspath(out)
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    gen = os.path.join(out, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest]
    app_res = os.path.join(root, 'src', 'main', 'res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    aar_res = os.path.join(libs_out, 'aar-res')
    for d in sorted(os.listdir(aar_res)):
        cmd += ['-S', os.path.join(aar_res, d)]
    packages = [p for p in open(os.path.join(libs_out, 'aar-packages.txt')).read().split() if p]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    if subprocess.run(cmd).returncode != 0:
        sys.exit('aapt failed')
    add_lstar(gen)
    config = os.path.join(out, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={apk}\n'
                f'android_custom_package=com.calvania.calralia\n')


if __name__ == '__main__':
    if len(sys.argv) != 5 or sys.argv[1] not in ('libs', 'res'):
        sys.exit(__doc__)
    {'libs': libs, 'res': res}[sys.argv[1]](*sys.argv[2:])
