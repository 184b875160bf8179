#!/usr/bin/env python3
"""Writes each AAR's R class (tools/android.sh): the app's R.java from aapt, cut down to the
names in that AAR's R.txt, in the AAR's package. Usage: lib-r.py APP_R_JAVA OUT_DIR AAR_RES_DIR..."""
import os, re, sys

app_r, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
text = open(app_r).read()
fields = {}  # type -> [(name, declaration)]
for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
    fields[cls.group(1)] = re.findall(r'(public static final int(?:\[\])? (\w+)\s*=\s*(?:\{[^}]*\}|[^;]*);)',
                                      cls.group(2))
for lib in libs:
    rtxt, pkg = os.path.join(lib, 'R.txt'), open(os.path.join(lib, 'package')).read().strip()
    if not os.path.exists(rtxt) or not pkg:
        continue
    wanted = {}
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3:
            wanted.setdefault(parts[1], set()).add(parts[2])
    body = []
    for typ, names in sorted(wanted.items()):
        decls = [d for d, n in fields.get(typ, []) if n in names]
        body.append('    public static final class %s {\n%s\n    }' % (typ, '\n'.join('        ' + d for d in decls)))
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n%s\n}\n' % (pkg, '\n'.join(body)))
