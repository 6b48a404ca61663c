import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by Maven (generate-sources) with the JDK's single-file source launcher:
 *   java buildtools/AndroidRes.java --key=value ...
 *
 * 1. puts the classes of every unpacked AAR (classes.jar + libs/*.jar) into target/classes
 *    (main-scope AARs) or target/test-classes (test-scope AARs), so kotlinc/javac/surefire see them;
 * 2. copies each AAR's res/ with fixes for aapt 1 (aapt2-only syntax), in dependency order; uses of framework
 *    attributes the -I table (Debian's framework-res.apk, API 29) lacks are left out (android:lStar ...), and
 *    files in folders for a newer API that name framework resources the table lacks are left out whole;
 * 3. merges the library manifests into the app manifest;
 * 4. runs Debian's aapt: resources.ap_ (resources.arsc + binary manifest + res files + assets) and R.txt;
 * 5. writes R.java for the app package (all symbols of the final table) and for every library package
 *    (the symbols of its R.txt), ids from the final table; R.styleable arrays are the union of the table's
 *    and the libraries' attributes, framework attributes the table lacks with their runtime ids
 *    (android.R$attr of --frameworkJar), sorted by id;
 * 6. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidRes {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    static Map<String, String> opt = new HashMap<>();
    static boolean verbose;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            if (!a.startsWith("--") || !a.contains("=")) throw new IllegalArgumentException("bad arg " + a);
            opt.put(a.substring(2, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        }
        verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
        // library res dirs qualified for a newer API than the -I framework table knows are left out
        if (opt.containsKey("maxApi")) maxApi = Integer.parseInt(opt.get("maxApi"));
        sanitize = Boolean.parseBoolean(opt.getOrDefault("sanitize", "true"));
        long t0 = System.nanoTime();
        Path aarMain = p("aarMain"), aarTest = p("aarTest");
        Path classes = p("classes"), testClasses = p("testClasses");
        Path out = p("out");
        Path rOut = p("rOut");
        Files.createDirectories(out);

        // copy-dependencies never deletes: AARs of versions no longer resolved stay in target/aar/*.
        // Take only those named in the current dependency tree and delete the others.
        Set<String> current = opt.containsKey("depTree") ? currentAars(Paths.get(opt.get("depTree"))) : null;
        List<Path> mainAars = explodeAars(aarMain, out.resolve("aar"), current);
        List<Path> testAars = explodeAars(aarTest, out.resolve("aar"), current);
        // test-scope dir also holds main AARs when scope filters overlap: drop duplicates
        Set<String> mainNames = mainAars.stream().map(x -> x.getFileName().toString()).collect(Collectors.toSet());
        testAars.removeIf(x -> mainNames.contains(x.getFileName().toString()));

        int nMain = extractClasses(mainAars, classes, out.resolve("stamps"));
        int nTest = extractClasses(testAars, testClasses, out.resolve("stamps"));

        // dependency order: a library's res must come before the res of the libraries it depends on
        List<Path> ordered = orderByDependencies(mainAars, opt.containsKey("depTree") ? Paths.get(opt.get("depTree")) : null);

        // framework resources the -I table defines (aapt dump resources, ~0.1 s)
        Path framework = p("framework");
        loadFrameworkTable(framework);

        // sanitized copies of library res dirs
        Path libRes = out.resolve("lib-res");
        List<Path> resDirs = new ArrayList<>();
        List<String> pkgs = new ArrayList<>();
        Map<String, Path> pkgToRtxt = new LinkedHashMap<>();
        for (Path aar : ordered) {
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.isRegularFile(aar.resolve("R.txt")) && Files.size(aar.resolve("R.txt")) > 0) {
                if (!pkgToRtxt.containsKey(pkg)) { pkgToRtxt.put(pkg, aar.resolve("R.txt")); pkgs.add(pkg); }
            }
            Path res = aar.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path dst = libRes.resolve(aar.getFileName().toString());
                syncSanitized(res, dst);
                resDirs.add(dst);
            }
        }

        // merged manifest
        String appPkg = opt.get("package");
        Path appManifest = p("manifest");
        Path merged = out.resolve("AndroidManifest.xml");
        mergeManifests(appManifest, ordered, merged, appPkg);

        // aapt
        Path apk = out.resolve("resources.ap_");
        Path symDir = out.resolve("symbols");
        Path rTmp = out.resolve("r-app");
        deleteTree(rTmp);
        deleteTree(symDir);
        Files.createDirectories(rTmp);
        Files.createDirectories(symDir);
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(), "-I", framework.toString(),
                "-J", rTmp.toString(), "-F", apk.toString(), "--output-text-symbols", symDir.toString()));
        for (String appResDir : opt.get("res").split(",")) {
            if (Files.isDirectory(Paths.get(appResDir))) { cmd.add("-S"); cmd.add(appResDir); }
        }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        String assets = opt.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        Files.write(out.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        // A library file in a folder for a newer API than the -I table (values-v31 naming @android:color/system_*,
        // values-v35 naming android:windowOptOutEdgeToEdgeEnforcement ...) fails in aapt: leave such files out
        // and run again. Anything else that fails stops the build.
        List<String> dropped = new ArrayList<>();
        for (int round = 0; ; round++) {
            String[] res = run(cmd, false);
            if (res[0].equals("0")) break;
            Set<Path> bad = new TreeSet<>();
            Matcher m = AAPT_ERROR_FILE.matcher(res[1]);
            while (m.find()) {
                Path f = Paths.get(m.group(1));
                if (f.startsWith(libRes) && apiOf(f.getParent().getFileName().toString()) > maxApi && Files.exists(f)) bad.add(f);
            }
            if (bad.isEmpty() || round >= 20) {
                System.out.print(res[1]);
                throw new RuntimeException("aapt failed (exit " + res[0] + "); command in target/android/aapt-command.txt");
            }
            for (Path f : bad) {
                Files.delete(f);
                dropped.add(libRes.relativize(f).toString());
                // the copy is no longer faithful: make the next build copy this library again
                Files.deleteIfExists(libRes.resolve(libRes.relativize(f).getName(0) + ".stamp"));
            }
        }
        for (Path d : resDirs) {
            Path a = d.resolveSibling(d.getFileName() + ".dropped");
            if (Files.exists(a)) dropped.addAll(0, Files.readAllLines(a));
        }
        Files.write(out.resolve("dropped-resources.txt"), dropped);
        // what the sanitizer left out of the library copies (framework attributes the -I table lacks)
        List<String> adapted = new ArrayList<>();
        for (Path d : resDirs) {
            Path a = d.resolveSibling(d.getFileName() + ".adapted");
            if (Files.exists(a)) adapted.addAll(Files.readAllLines(a));
        }
        Files.write(out.resolve("adapted-resources.txt"), adapted);
        if (!adapted.isEmpty()) System.out.println("[android-res] left out " + adapted.size()
                + " uses of framework attributes newer than API " + maxApi + ": target/android/adapted-resources.txt");
        if (!dropped.isEmpty()) System.out.println("[android-res] left out " + dropped.size()
                + " library resource files for API > " + maxApi + ": target/android/dropped-resources.txt");

        // R classes. aapt's own R.java (rTmp) is not used: the app R and one R per library package are written
        // from the final table (aapt's R.txt) and the libraries' R.txt files, with R.styleable merged (see Styleables)
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Map<String, String> table = readSymbols(symDir.resolve("R.txt"));
        Styleables styleables = new Styleables(table, symDir.resolve("R.txt"));
        Map<String, LibSymbols> libs = new LinkedHashMap<>();
        for (Map.Entry<String, Path> e : pkgToRtxt.entrySet()) {
            if (e.getKey().equals(appPkg)) continue;
            LibSymbols ls = LibSymbols.read(e.getKey(), e.getValue());
            styleables.add(ls);
            libs.put(e.getKey(), ls);
        }
        writeR(appPkg, null, table, styleables, rOut, true);
        int libR = 0;
        for (LibSymbols ls : libs.values()) {
            writeR(ls.pkg, ls, table, styleables, rOut, true);
            libR++;
        }

        Files.write(out.resolve("styleable-framework-attrs.txt"), newFrameworkAttrs);
        if (!newFrameworkAttrs.isEmpty()) System.out.println("[android-res] " + newFrameworkAttrs.size()
                + " framework attributes newer than API " + maxApi + " kept in library R.styleable arrays (runtime ids):"
                + " target/android/styleable-framework-attrs.txt");
        if (!missing.isEmpty()) {
            Files.write(out.resolve("missing-library-symbols.txt"), missing);
            System.out.println("[android-res] WARNING: " + missing.size() + " library R symbols are not in the table"
                    + " (resource dirs left out for a newer API?): target/android/missing-library-symbols.txt");
        }

        // Robolectric's build-system properties
        Path tc = p("testConfig");
        Files.createDirectories(tc.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", merged.toAbsolutePath().toString());
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "generated by buildtools/AndroidRes.java"); }

        System.out.printf("[android-res] %d main AARs (%d unpacked), %d test AARs (%d unpacked), %d res dirs, %d library R classes, %.1fs%n",
                mainAars.size(), nMain, testAars.size(), nTest, resDirs.size(), libR, (System.nanoTime() - t0) / 1e9);
    }

    static Path p(String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key);
        return Paths.get(v);
    }

    /** Unzips each *.aar of dir (copied there by dependency:copy-dependencies) into explodedRoot/<name>/. */
    static List<Path> explodeAars(Path dir, Path explodedRoot, Set<String> current) throws IOException {
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(dir)) return result;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (current != null && !current.contains(name)) {
                System.out.println("[android-res] no longer resolved, removed: " + aar.getFileName());
                Files.delete(aar);
                continue;
            }
            Path d = explodedRoot.resolve(name);
            Path stamp = explodedRoot.resolve(name + ".stamp");
            String sig = aar + ":" + Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
            if (!(Files.exists(stamp) && Files.readString(stamp).equals(sig) && Files.isDirectory(d))) {
                deleteTree(d);
                Files.createDirectories(d);
                unzip(aar, d, false);
                Files.writeString(stamp, sig);
            }
            result.add(d);
        }
        return result;
    }

    /** Names (groupId.artifactId-version) of the AARs in the TGF written by dependency:tree. */
    static Set<String> currentAars(Path tgf) throws IOException {
        if (!Files.exists(tgf)) return null;
        Set<String> s = new HashSet<>();
        for (String line : Files.readAllLines(tgf)) {
            if (line.equals("#")) break;
            String[] parts = line.trim().split(" ");
            if (parts.length < 2) continue;
            String[] c = parts[1].split(":");
            if (c.length >= 5 && c[2].equals("aar")) s.add(c[0] + "." + c[1] + "-" + (c.length >= 6 ? c[4] : c[3]));
        }
        return s;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    // ---------------------------------------------------------------- classes
    static int extractClasses(List<Path> aars, Path dest, Path stamps) throws IOException {
        Files.createDirectories(stamps);
        // classes of AARs extracted by an earlier build and no longer resolved: delete them
        Set<String> names = aars.stream().map(a -> a.getFileName() + "." + dest.getFileName()).collect(Collectors.toSet());
        try (Stream<Path> s = Files.list(stamps)) {
            for (Path st : s.filter(f -> f.toString().endsWith("." + dest.getFileName() + ".files")).collect(Collectors.toList())) {
                String key = st.getFileName().toString().replaceFirst("\\.files$", "");
                if (names.contains(key)) continue;
                for (String rel : Files.readAllLines(st)) Files.deleteIfExists(dest.resolve(rel));
                Files.delete(st);
                Files.deleteIfExists(stamps.resolve(key + ".stamp"));
            }
        }
        int n = 0;
        for (Path aar : aars) {
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
            Path libs = aar.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            StringBuilder sig = new StringBuilder(dest.toString());
            for (Path j : jars) sig.append('|').append(j).append(':').append(Files.size(j)).append(':').append(Files.getLastModifiedTime(j).toMillis());
            Path stamp = stamps.resolve(aar.getFileName() + "." + dest.getFileName() + ".stamp");
            if (Files.exists(stamp) && Files.readString(stamp).equals(sig.toString())) continue;
            List<String> files = new ArrayList<>();
            for (Path j : jars) files.addAll(unzip(j, dest, true));
            Files.write(stamps.resolve(aar.getFileName() + "." + dest.getFileName() + ".files"), files);
            Files.writeString(stamp, sig.toString());
            n++;
        }
        return n;
    }

    static List<String> unzip(Path jar, Path dest, boolean classesOnly) throws IOException {
        List<String> written = new ArrayList<>();
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (classesOnly && (name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class"))) continue;
                Path f = dest.resolve(name).normalize();
                if (!f.startsWith(dest)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                written.add(name);
            }
        }
        return written;
    }

    // ---------------------------------------------------------------- ordering
    /**
     * Orders AAR dirs so that dependents come before their dependencies (aapt 1: with several -S,
     * the first directory that defines a resource wins). Uses the TGF file written by
     * dependency:tree -DoutputType=tgf when given, else keeps name order.
     */
    static List<Path> orderByDependencies(List<Path> aars, Path tgf) throws IOException {
        if (tgf == null || !Files.exists(tgf)) return aars;
        // dir names are groupId.artifactId-version (prependGroupId=true, useSubDirectoryPerArtifact=true)
        Map<String, Path> byKey = new HashMap<>();
        for (Path a : aars) byKey.put(a.getFileName().toString(), a);
        Map<String, String> idToKey = new HashMap<>();
        Map<String, List<String>> edges = new HashMap<>();
        boolean inEdges = false;
        for (String line : Files.readAllLines(tgf)) {
            if (line.equals("#")) { inEdges = true; continue; }
            String[] parts = line.trim().split(" ");
            if (parts.length < 2) continue;
            if (!inEdges) {
                String[] c = parts[1].split(":"); // g:a:type[:classifier]:v[:scope]
                if (c.length < 4) continue;
                String g = c[0], a = c[1], v = c.length >= 6 ? c[4] : c[3];
                idToKey.put(parts[0], g + "." + a + "-" + v);
            } else {
                edges.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(parts[1]);
            }
        }
        // DFS post-order from roots gives dependencies first; reverse -> dependents first
        List<String> post = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Set<String> targets = new HashSet<>();
        edges.values().forEach(targets::addAll);
        List<String> roots = idToKey.keySet().stream().filter(id -> !targets.contains(id)).sorted().collect(Collectors.toList());
        for (String r : roots) dfs(r, edges, seen, post);
        List<Path> result = new ArrayList<>();
        Set<Path> added = new HashSet<>();
        for (int i = post.size() - 1; i >= 0; i--) {
            Path a = byKey.get(idToKey.get(post.get(i)));
            if (a != null && added.add(a)) result.add(a);
        }
        for (Path a : aars) if (added.add(a)) result.add(a);
        return result;
    }

    static void dfs(String n, Map<String, List<String>> edges, Set<String> seen, List<String> post) {
        if (!seen.add(n)) return;
        for (String m : edges.getOrDefault(n, List.of())) dfs(m, edges, seen, post);
        post.add(n);
    }

    // ---------------------------------------------------------------- res
    static final Pattern ANDROID_ATTR_FORMAT_1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"(\\s+name=\"android:[^\"]+\")");
    static final Pattern ANDROID_ATTR_FORMAT_2 = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");
    static int maxApi = Integer.MAX_VALUE;
    static boolean sanitize = true;

    static int apiOf(String resDirName) {
        Matcher m = API_QUALIFIER.matcher(resDirName);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static String expandMacros(String s, Map<String, String> macros) {
        if (macros.isEmpty() || !s.contains("@macro/")) return s;
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = macros.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(body != null ? body : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");

    /** Copies res/ to dst, rewriting what aapt 1 can't read. Only rewrites when the source changed. */
    static void syncSanitized(Path src, Path dst) throws IOException {
        Path stamp = dst.resolveSibling(dst.getFileName() + ".stamp");
        String sig;
        try (Stream<Path> s = Files.walk(src)) {
            sig = "sanitize=" + sanitize + " framework=" + frameworkSig + "\n" + s.filter(Files::isRegularFile).map(f -> {
                try { return f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis(); }
                catch (IOException e) { throw new UncheckedIOException(e); }
            }).sorted().collect(Collectors.joining("\n"));
        }
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig) && Files.isDirectory(dst)) return;
        deleteTree(dst);
        List<String> adapted = new ArrayList<>(), dropped = new ArrayList<>();
        // aapt2 <macro name="x">body</macro> (material 1.7+): expand @macro/x references, drop the definitions
        Map<String, String> macros = new HashMap<>();
        if (sanitize) try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(f) || !f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = MACRO_DEF.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (int round = 0; round < 5; round++) { // macros that name macros
            for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(expandMacros(e.getValue(), macros));
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
                String dir = f.getParent().getFileName().toString();
                // a file for a newer API than the -I table that names framework resources the table lacks
                // (values-v31 naming @android:color/system_* ...) would fail in aapt: leave it out
                if (sanitize && apiOf(dir) > maxApi && f.toString().endsWith(".xml")) {
                    String unknown = unknownFrameworkRef(Files.readString(f, StandardCharsets.UTF_8));
                    if (unknown != null) { dropped.add(dst.getFileName() + "/" + src.relativize(f) + " (" + unknown + ")"); continue; }
                }
                if (!sanitize) {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                } else if (dir.startsWith("values") && f.toString().endsWith(".xml")) {
                    String x = Files.readString(f, StandardCharsets.UTF_8);
                    // aapt2-only shorthand <id name="x"/> -> <item type="id" name="x"/>
                    String y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    // <attr name="android:x" format="..."/> in a declare-styleable: aapt 1 takes it for a
                    // second definition of the framework attribute; drop the format
                    y = ANDROID_ATTR_FORMAT_1.matcher(y).replaceAll("<attr$1");
                    y = ANDROID_ATTR_FORMAT_2.matcher(y).replaceAll("$1");
                    // <dimen name="x">30%</dimen>: aapt 1 allows fractions only when the format says so
                    y = FRACTION_DIMEN.matcher(y).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    y = MACRO_DEF.matcher(y).replaceAll("");
                    y = expandMacros(y, macros);
                    y = dropNewFrameworkAttrs(y, true, dst.getFileName() + "/" + src.relativize(f), adapted);
                    Files.writeString(t, y, StandardCharsets.UTF_8);
                } else if (f.toString().endsWith(".xml")) {
                    // aapt 1 wants @+id/ where an id is first named (aapt2 creates ids on any @id/ reference)
                    String x = Files.readString(f, StandardCharsets.UTF_8);
                    x = expandMacros(x.replace("\"@id/", "\"@+id/"), macros);
                    x = dropNewFrameworkAttrs(x, false, dst.getFileName() + "/" + src.relativize(f), adapted);
                    Files.writeString(t, x, StandardCharsets.UTF_8);
                } else {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.write(dst.resolveSibling(dst.getFileName() + ".adapted"), adapted);
        Files.write(dst.resolveSibling(dst.getFileName() + ".dropped"), dropped);
        Files.writeString(stamp, sig);
    }

    // ---------------------------------------------------------------- framework attributes
    /** "type/name" of every resource of the -I table, and the ids of its attributes. */
    static final Set<String> fwResources = new HashSet<>();
    static final Map<String, Long> fwAttrIds = new HashMap<>();
    static String frameworkSig = "";
    static final Pattern FW_SPEC = Pattern.compile("(?m)^\\s*spec resource 0x([0-9a-fA-F]{8}) android:([A-Za-z0-9_]+)/([^:\\s]+):");

    static void loadFrameworkTable(Path apk) throws Exception {
        frameworkSig = apk + ":" + Files.size(apk) + ":" + Files.getLastModifiedTime(apk).toMillis();
        String[] r = run(List.of(opt.getOrDefault("aapt", "aapt"), "dump", "resources", apk.toString()), false);
        if (!r[0].equals("0")) throw new RuntimeException("aapt dump resources " + apk + " failed:\n" + r[1]);
        Matcher m = FW_SPEC.matcher(r[1]);
        while (m.find()) {
            fwResources.add(m.group(2) + "/" + m.group(3));
            if (m.group(2).equals("attr")) fwAttrIds.put(m.group(3), Long.parseLong(m.group(1), 16));
        }
        if (fwAttrIds.isEmpty()) throw new RuntimeException("no android:attr/ resources in " + apk);
    }

    /** android.R$attr of the runtime framework jar (--frameworkJar): name -> id. Loaded on first use. */
    static Map<String, Long> runtimeAttrIds;

    static Map<String, Long> runtimeAttrIds() {
        if (runtimeAttrIds != null) return runtimeAttrIds;
        runtimeAttrIds = new HashMap<>();
        String jar = opt.get("frameworkJar");
        if (jar == null || jar.isEmpty() || jar.startsWith("${")) return runtimeAttrIds;
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {Paths.get(jar).toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", true, cl);
            for (java.lang.reflect.Field f : c.getFields()) {
                if (f.getType() == int.class && java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                    runtimeAttrIds.put(f.getName(), f.getInt(null) & 0xffffffffL);
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read android.R$attr from " + jar, e);
        }
        return runtimeAttrIds;
    }

    static boolean fwAttr(String name) { return fwAttrIds.containsKey(name); }

    static final Pattern FW_REF = Pattern.compile("([@?])android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

    /** first @android:type/name or ?android:attr/name of x the -I table does not define, else null */
    static String unknownFrameworkRef(String x) {
        Matcher m = FW_REF.matcher(x);
        while (m.find()) {
            String type = m.group(2) != null ? m.group(2) : m.group(1).equals("?") ? "attr" : null;
            if (type == null) continue;
            if (!fwResources.contains(type + "/" + m.group(3))) return m.group();
        }
        return null;
    }

    // <attr name="android:x"/> in a declare-styleable; <item name="android:x">..</item> in a style
    static final Pattern VALUES_ANDROID_ATTR = Pattern.compile("\\s*<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    static final Pattern VALUES_ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>[^<]*</item>)");
    // android:x="..." in a layout, drawable, color ... file
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");

    /**
     * Leaves out uses of framework attributes the -I table does not define (android:lStar in core 1.7+'s
     * ColorStateListItem, ...): aapt 1 stops at them. The library R classes still list them in their
     * R.styleable arrays (writeLibraryR), so a runtime framework that knows them still reads them from themes.
     */
    static String dropNewFrameworkAttrs(String x, boolean values, String where, List<String> adapted) {
        if (!x.contains("android:")) return x;
        List<Pattern> pats = values ? List.of(VALUES_ANDROID_ATTR, VALUES_ANDROID_ITEM) : List.of(XML_ANDROID_ATTR);
        for (Pattern pat : pats) {
            Matcher m = pat.matcher(x);
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            while (m.find()) {
                if (fwAttr(m.group(1))) continue;
                String what = pat == VALUES_ANDROID_ATTR ? "styleable attr" : pat == VALUES_ANDROID_ITEM ? "style item" : "xml attribute";
                adapted.add(where + ": " + what + " android:" + m.group(1));
                m.appendReplacement(sb, "");
                changed = true;
            }
            if (changed) { m.appendTail(sb); x = sb.toString(); }
        }
        return x;
    }

    // ---------------------------------------------------------------- manifest
    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.isRegularFile(manifest)) return null;
        Document d = parse(manifest);
        String pkg = d.getDocumentElement().getAttribute("package");
        return pkg.isEmpty() ? null : pkg;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f0 = DocumentBuilderFactory.newInstance();
        f0.setNamespaceAware(true);
        return f0.newDocumentBuilder().parse(f.toFile());
    }

    /** Small manifest merger: library permissions and application components go into the app manifest. */
    static void mergeManifests(Path appManifest, List<Path> aars, Path outFile, String appPkg) throws Exception {
        Document app = parse(appManifest);
        Element root = app.getDocumentElement();
        Element appApplication = firstChild(root, "application");
        if (appApplication == null) { appApplication = app.createElement("application"); root.appendChild(appApplication); }
        // components the app removes with tools:node="remove"
        Set<String> removed = new HashSet<>();
        Map<String, Element> existing = new HashMap<>();
        for (Element e : children(appApplication)) {
            String key = e.getTagName() + "|" + resolveName(e.getAttributeNS(ANDROID_NS, "name"), appPkg);
            if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { removed.add(key); appApplication.removeChild(e); }
            else existing.put(key, e);
        }
        Set<String> perms = new HashSet<>();
        for (Element e : children(root)) if (e.getTagName().equals("uses-permission")) perms.add(e.getAttributeNS(ANDROID_NS, "name"));
        for (Path aar : aars) {
            Path m = aar.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(m)) continue;
            Document lib = parse(m);
            String libPkg = lib.getDocumentElement().getAttribute("package");
            for (Element e : children(lib.getDocumentElement())) {
                if (e.getTagName().equals("uses-permission")) {
                    String n = e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", appPkg);
                    if (perms.add(n)) {
                        Element c = (Element) app.importNode(e, true);
                        c.setAttributeNS(ANDROID_NS, "android:name", n);
                        root.insertBefore(c, appApplication);
                    }
                }
            }
            Element libApp = firstChild(lib.getDocumentElement(), "application");
            if (libApp == null) continue;
            for (Element e : children(libApp)) {
                String name = resolveName(e.getAttributeNS(ANDROID_NS, "name"), libPkg);
                String key = e.getTagName() + "|" + name;
                if (removed.contains(key)) continue;
                Element c = (Element) app.importNode(e, true);
                replacePlaceholders(c, appPkg);
                if (!name.isEmpty()) c.setAttributeNS(ANDROID_NS, "android:name", name);
                Element prev = existing.get(key);
                if (prev != null) {
                    // same component declared by several libraries (androidx.startup's provider): merge children
                    Set<String> have = new HashSet<>();
                    for (Element k : children(prev)) have.add(k.getTagName() + "|" + k.getAttributeNS(ANDROID_NS, "name"));
                    for (Element k : children(c)) {
                        String kk = k.getTagName() + "|" + k.getAttributeNS(ANDROID_NS, "name");
                        if (have.add(kk)) prev.appendChild(k);
                    }
                    continue;
                }
                appApplication.appendChild(c);
                existing.put(key, c);
            }
        }
        stripTools(root);
        stripWhitespace(root);
        Files.createDirectories(outFile.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        t.transform(new DOMSource(app), new StreamResult(outFile.toFile()));
    }

    static String resolveName(String n, String pkg) {
        if (n.startsWith(".")) return pkg + n;
        if (!n.isEmpty() && !n.contains(".")) return pkg + "." + n;
        return n;
    }

    static void replacePlaceholders(Element e, String appPkg) {
        NamedNodeMap a = e.getAttributes();
        for (int i = 0; i < a.getLength(); i++) {
            Attr at = (Attr) a.item(i);
            if (at.getValue().contains("${applicationId}")) at.setValue(at.getValue().replace("${applicationId}", appPkg));
        }
        for (Element c : children(e)) replacePlaceholders(c, appPkg);
    }

    static void stripTools(Element e) {
        // a child the app marks tools:node="remove" (a library's meta-data in a merged provider) goes
        for (Element c : children(e)) if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) e.removeChild(c);
        NamedNodeMap a = e.getAttributes();
        for (int i = a.getLength() - 1; i >= 0; i--) {
            Attr at = (Attr) a.item(i);
            if (TOOLS_NS.equals(at.getNamespaceURI()) || (at.getName().equals("xmlns:tools"))) e.removeAttributeNode(at);
        }
        for (Element c : children(e)) stripTools(c);
    }

    static void stripWhitespace(Node n) {
        for (Node c = n.getFirstChild(); c != null; ) {
            Node next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().trim().isEmpty()) n.removeChild(c);
            else if (c.getNodeType() == Node.ELEMENT_NODE) stripWhitespace(c);
            c = next;
        }
    }

    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    // ---------------------------------------------------------------- R classes
    /** key "type name" -> "int 0x7f..." or "int[] { ... }" value part; styleable index entries too. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            m.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        return m;
    }

    static final List<String> missing = new ArrayList<>();

    /** The symbols a library's R.txt names: "type name" keys (not styleable) and its styleables' index fields. */
    static final class LibSymbols {
        String pkg;
        final List<String> plain = new ArrayList<>();                      // "type name"
        final Map<String, Map<String, Long>> styleables = new LinkedHashMap<>(); // styleable -> field -> lib id

        static LibSymbols read(String pkg, Path rtxt) throws IOException {
            LibSymbols ls = new LibSymbols();
            ls.pkg = pkg;
            String current = null;
            long[] ids = null;
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                if (!p[1].equals("styleable")) { ls.plain.add(p[1] + " " + p[2]); continue; }
                if (p[0].equals("int[]")) {
                    current = p[2];
                    String body = p[3].replaceAll("^\\{\\s*|\\s*}$", "").trim();
                    ids = body.isEmpty() ? new long[0]
                            : Arrays.stream(body.split("\\s*,\\s*")).mapToLong(v -> Long.decode(v.trim())).toArray();
                    ls.styleables.put(current, new LinkedHashMap<>());
                } else if (current != null && p[2].startsWith(current + "_")) {
                    int idx = Integer.parseInt(p[3].trim());
                    ls.styleables.get(current).put(p[2], idx < ids.length ? ids[idx] : 0L);
                } else {
                    missing.add(pkg + ".R.styleable." + p[2] + " (index field outside its array)");
                }
            }
            return ls;
        }
    }

    /**
     * R.styleable as the app and library R classes see it. aapt 1 gives one array per declare-styleable name
     * (of one library when several define it, e.g. Carousel, SearchView) and lacks the framework attributes
     * left out for the -I table (android:lStar). Here each array is the union of the table's array and of every
     * attribute any library's R.txt names for it, framework attributes newer than the -I table with their
     * runtime ids (android.R$attr of --frameworkJar), sorted by id as obtainStyledAttributes needs; index
     * fields point into that order. Library code reads these fields at run time (AAR classes are compiled
     * against non-final R fields), so a library's own index layout need not be kept.
     */
    static final class Styleables {
        final Map<String, Map<String, Long>> fields = new TreeMap<>(); // styleable -> index field -> attr id
        final Map<String, String> table;

        /** tableRtxt: aapt's R.txt of the final table (arrays hold the final ids) */
        Styleables(Map<String, String> table, Path tableRtxt) throws IOException {
            this.table = table;
            LibSymbols t = LibSymbols.read("(table)", tableRtxt);
            for (Map.Entry<String, Map<String, Long>> e : t.styleables.entrySet()) fields.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }

        void add(LibSymbols ls) {
            for (Map.Entry<String, Map<String, Long>> s : ls.styleables.entrySet()) {
                String name = s.getKey();
                Map<String, Long> f = fields.computeIfAbsent(name, k -> new LinkedHashMap<>());
                for (Map.Entry<String, Long> a : s.getValue().entrySet()) {
                    if (f.containsKey(a.getKey())) continue;
                    Long id = resolve(ls.pkg, name, a.getKey(), a.getValue());
                    if (id != null) f.put(a.getKey(), id);
                }
            }
        }

        Long resolve(String pkg, String styleable, String field, long libId) {
            String attr = field.substring(styleable.length() + 1);
            if ((libId >>> 24) == 0x01 || (libId == 0 && attr.startsWith("android_") && !table.containsKey("attr " + attr))) {
                String a = attr.startsWith("android_") ? attr.substring("android_".length()) : attr;
                Long id = fwAttrIds.get(a);
                if (id != null) return id;
                id = runtimeAttrIds().get(a);
                if (id == null && libId != 0) id = libId;
                if (id == null) { missing.add(pkg + ".R.styleable." + field + " (android:" + a + " unknown)"); return null; }
                newFrameworkAttrs.add("android:" + a + " 0x" + Long.toHexString(id) + " (" + styleable + ")");
                return id;
            }
            String v = table.get("attr " + attr);
            if (v == null) { missing.add(pkg + ".R.styleable." + field + " (attr " + attr + " not in the table)"); return null; }
            return Long.decode(v.split(" ", 2)[1].trim());
        }

        /** sorted ids of the array, and field -> index */
        List<Long> array(String name) {
            return fields.get(name).values().stream().distinct().sorted().collect(Collectors.toList());
        }
    }

    /** Writes R.java of pkg: all table symbols (lib == null: the app, final fields) or those lib's R.txt names. */
    static void writeR(String pkg, LibSymbols lib, Map<String, String> table, Styleables styleables, Path rOut, boolean isFinal)
            throws IOException {
        String mod = isFinal ? "public static final " : "public static ";
        Map<String, List<String>> byType = new TreeMap<>();
        List<String> plain = new ArrayList<>();
        if (lib != null) plain.addAll(lib.plain);
        else for (String k : table.keySet()) if (!k.startsWith("styleable ")) plain.add(k);
        for (String key : plain) {
            String v = table.get(key);
            if (v == null) { missing.add(pkg + ".R." + key.replace(' ', '.')); continue; } // not in the final table
            String[] k = key.split(" ", 2);
            byType.computeIfAbsent(k[0], x -> new ArrayList<>()).add("        " + mod + "int " + k[1] + " = " + v.split(" ", 2)[1] + ";");
        }
        Collection<String> names = lib != null ? lib.styleables.keySet() : styleables.fields.keySet();
        List<String> st = new ArrayList<>();
        for (String name : names) {
            List<Long> ids = styleables.array(name);
            st.add("        " + mod + "int[] " + name + " = { "
                    + ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " };");
            Map<String, Long> all = styleables.fields.get(name);
            Collection<String> fs = lib != null ? lib.styleables.get(name).keySet() : all.keySet();
            for (String f : fs) {
                Long id = all.get(f);
                if (id == null) continue; // reported by resolve()
                st.add("        " + mod + "int " + f + " = " + ids.indexOf(id) + ";");
            }
        }
        if (!st.isEmpty()) byType.put("styleable", st);
        StringBuilder sb = new StringBuilder();
        sb.append("/* generated by buildtools/AndroidRes.java from ").append(lib == null ? "the final table" : "the library's R.txt").append(" */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n        private ").append(e.getKey()).append("() {}\n");
            for (String l : e.getValue()) sb.append(l).append('\n');
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    /** framework attributes (name id) that library R.styleable arrays name and the -I table lacks */
    static final Set<String> newFrameworkAttrs = new TreeSet<>();

    // ---------------------------------------------------------------- util
    static final Pattern AAPT_ERROR_FILE = Pattern.compile("(?m)^(/[^:\\n]+\\.xml):\\d+: error");

    static String[] run(List<String> cmd, boolean echo) throws Exception {
        if (verbose) System.out.println("[android-res] " + String.join(" ", cmd));
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (echo || verbose) System.out.print(outText);
        return new String[] {String.valueOf(rc), outText};
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
