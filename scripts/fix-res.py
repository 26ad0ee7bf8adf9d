# Rewrites the libraries' extracted res/ dirs so Debian's aapt (v1, API-29 framework) accepts them (see README, "Build"),
# and writes into the last argument's values/ the attrs that styleables name but no library defines (aapt2 allows that).
import os, re, sys

dirs, extra = sys.argv[1:-1], sys.argv[-1]
defined, referenced = set(), set()
for root in dirs:
    for dirpath, _, files in os.walk(root):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(dirpath, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'^.*android:lStar.*\n', '', text, flags=re.M)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            if os.path.basename(dirpath).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            def fix_styleable(m):
                seen = set()
                def attr(a):
                    name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if name in seen:
                        return ''
                    seen.add(name)
                    if name.startswith('android:'):
                        return re.sub(r'\s+format="[^"]*"', '', a.group(0))
                    if 'format=' in a.group(0) or a.group(0).endswith('>') and not a.group(0).endswith('/>'):
                        defined.add(name)
                    else:
                        referenced.add(name)
                    return a.group(0)
                body = re.sub(r'<attr\b[^>]*/>|<attr\b[^>]*>[\s\S]*?</attr>', attr, m.group(0))
                return body
            new = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', fix_styleable, new)
            outside = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', '', new)
            defined.update(re.findall(r'<attr\b[^>]*name="([^"]+)"', outside))
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
os.makedirs(os.path.join(extra, 'values'), exist_ok=True)
with open(os.path.join(extra, 'values', 'attrs.xml'), 'w', encoding='utf-8') as out:
    out.write('<resources>\n')
    for name in sorted(referenced - defined):
        out.write('    <attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n' % name)
    out.write('</resources>\n')
