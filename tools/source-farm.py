#!/usr/bin/env python3
"""Links src/main/java and stubs/ into target/src-main, less the files that the <excludes> of
maven-compiler-plugin in pom.xml name (Ant patterns), so that kotlinc and javac see the same
sources and neither finds an excluded file on its source path. Run by tools/android-prepare.sh."""
import os, re, shutil

def pattern(ant):
    out = ''
    for part in re.split(r'(\*\*/|\*\*|\*|\?)', ant):
        out += {'**/': '(?:.*/)?', '**': '.*', '*': '[^/]*', '?': '[^/]'}.get(part, re.escape(part))
    return re.compile(out + '$')

pom = open('pom.xml', encoding='utf-8').read()
block = re.search(r'<excludes>(.*?)</excludes>', pom, re.S).group(1)
excludes = [pattern(x) for x in re.findall(r'<exclude>([^<]+)</exclude>', re.sub(r'<!--.*?-->', '', block, flags=re.S))]
farm = 'target/src-main'
shutil.rmtree(farm, ignore_errors=True)
for root in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if f.endswith(('.kt', '.java')) and not any(x.match(rel) for x in excludes):
                os.makedirs(os.path.join(farm, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.abspath(os.path.join(d, f)), os.path.join(farm, rel))
