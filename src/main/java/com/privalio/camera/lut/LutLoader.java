package com.privalio.camera.lut;

import G2.p_2;

import H2.s_2;

import R2.f_2;

import U2.k_2;
import U2.t_2;
import U2.v_2;

import a3.b_2;

import androidx.compose.runtime.internal.StabilityInferred;

import c3.a_2;
import c3.i;

import d3.g_2;
import d3.m_2;
import d3.n_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.layout.F4;
import app.layout.m5;

@StabilityInferred(parameters = 1)
public final class LutLoader {
    public static final LutLoader INSTANCE = new LutLoader();

    private LutLoader() {
    }

    /**
     * Parses a text cube file. It needs a LUT_3D_SIZE line and at least size^3 data triples, and
     * triples beyond that count are ignored. A missing or out-of-range size, or too little data,
     * throws IllegalArgumentException.
     */
    public final LutData parse(InputStream input) {
        k_2.e(input, "input");
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        t_2 sizeRef = new t_2();
        v_2 domainMinRef = new v_2();
        // The defaults apply when the file has no DOMAIN_MIN or DOMAIN_MAX line.
        domainMinRef.c = new float[]{0.0f, 0.0f, 0.0f};
        v_2 domainMaxRef = new v_2();
        domainMaxRef.c = new float[]{1.0f, 1.0f, 1.0f};
        // Boxed floats, appended three at a time in file order, whatever their position relative
        // to the keyword lines.
        ArrayList values = new ArrayList(1024);
        try {
            for (Iterator iterator = ((a_2) i.b(new f_2(reader, 0))).iterator(); iterator.hasNext();) {
                String line = (String) iterator.next();
                parse$lambda$0(sizeRef, values, domainMinRef, domainMaxRef, line);
            }
        } catch (Throwable th) {
            F4.a(reader, th);
            throw th;
        }
        F4.a(reader, null);
        int size = sizeRef.c;
        // Zero means no size line was seen. A size line outside 2..256 has already thrown.
        if (size <= 0) {
            throw new IllegalArgumentException("missing LUT_3D_SIZE");
        }
        // Size 33 needs 107811 floats. The largest allowed size, 256, needs 50331648, which still
        // fits in an int.
        int count = size * size * size * 3;
        if (values.size() < count) {
            // Counts are reported in entries, not floats, hence the division by three.
            throw new IllegalArgumentException("LUT data incomplete: got " + (values.size() / 3) + " of " + size * size * size + " entries");
        }
        float[] data = new float[count];
        int index = 0;
        while (index < count) {
            Object value = values.get(index);
            k_2.d(value, "get(...)");
            data[index] = ((Number) value).floatValue();
            index++;
        }
        float[] domainMin = (float[]) domainMinRef.c;
        float[] domainMax = (float[]) domainMaxRef.c;
        // An empty or inverted domain falls back to the default [0, 1] range.
        if (domainMin[0] >= domainMax[0] || domainMin[1] >= domainMax[1] || domainMin[2] >= domainMax[2]) {
            domainMin = new float[]{0.0f, 0.0f, 0.0f};
            domainMax = new float[]{1.0f, 1.0f, 1.0f};
        }
        // Rescale every RGB triple from the declared domain into [0, 1].
        if (domainMin[0] != 0.0f || domainMin[1] != 0.0f || domainMin[2] != 0.0f || domainMax[0] != 1.0f || domainMax[1] != 1.0f || domainMax[2] != 1.0f) {
            b_2 progression = m5.h(m5.i(0, count), 3);
            int first = progression.c;
            int last = progression.d;
            int step = progression.e;
            // Each pass rescales the three channels of one triple at first, first+1 and first+2.
            if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
                while (true) {
                    // For example, with a red domain of 0..2, a red value of 1.5 becomes 0.75
                    // before m5.e is applied.
                    data[first] = m5.e((data[first] - domainMin[0]) / (domainMax[0] - domainMin[0]), 0.0f, 1.0f);
                    int green = first + 1;
                    data[green] = m5.e((data[green] - domainMin[1]) / (domainMax[1] - domainMin[1]), 0.0f, 1.0f);
                    int blue = first + 2;
                    data[blue] = m5.e((data[blue] - domainMin[2]) / (domainMax[2] - domainMin[2]), 0.0f, 1.0f);
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
        }
        // The declared domain is returned even when data has already been rescaled into [0, 1].
        return new LutData(sizeRef.c, data, domainMin, domainMax);
    }

    /**
     * Handles one line. Blank lines and lines starting with # or // are skipped, keywords match
     * case-insensitively, and only a bad size line throws.
     */
    private static final p_2 parse$lambda$0(t_2 sizeRef, ArrayList values, v_2 domainMinRef, v_2 domainMaxRef, String raw) {
        k_2.e(raw, "raw");
        String line = g_2.z(raw).toString();
        if (line.length() != 0 && !n_2.f(line, "#") && !n_2.f(line, "//")) {
            Pattern compile = Pattern.compile("\\s+");
            k_2.d(compile, "compile(...)");
            g_2.t(0);
            Matcher matcher = compile.matcher(line);
            List parts;
            if (!matcher.find()) {
                parts = H2.t_2.c(line.toString());
            } else {
                ArrayList pieces = new ArrayList(10);
                int start = 0;
                do {
                    pieces.add(line.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                pieces.add(line.subSequence(start, line.length()).toString());
                parts = pieces;
            }
            // Splitting can yield empty strings, and these are dropped before the keyword lookup.
            ArrayList tokens = new ArrayList();
            for (Object next : parts) {
                if (((String) next).length() > 0) {
                    tokens.add(next);
                }
            }
            if (!tokens.isEmpty()) {
                String keyword = (String) tokens.get(0);
                Locale locale = Locale.US;
                k_2.d(locale, "US");
                String upperCase = keyword.toUpperCase(locale);
                k_2.d(upperCase, "toUpperCase(...)");
                switch (upperCase) {
                    case "DOMAIN_MAX": {
                        // Reads at most three tokens after the keyword and drops those that fail
                        // to parse. The bound is replaced only when all three parse; otherwise the
                        // earlier value stays.
                        Iterable take = (Iterable) s_2.G((Iterable) s_2.q(tokens, 1), 3);
                        ArrayList parsed = new ArrayList();
                        for (Object next : take) {
                            Float number = m_2.b((String) next);
                            if (number != null) {
                                parsed.add(number);
                            }
                        }
                        float[] bounds = s_2.I(parsed);
                        if (bounds.length == 3) {
                            domainMaxRef.c = bounds;
                        }
                        return p_2.a;
                    }
                    case "DOMAIN_MIN": {
                        Iterable take = (Iterable) s_2.G((Iterable) s_2.q(tokens, 1), 3);
                        ArrayList parsed = new ArrayList();
                        for (Object next : take) {
                            Float number = m_2.b((String) next);
                            if (number != null) {
                                parsed.add(number);
                            }
                        }
                        float[] bounds = s_2.I(parsed);
                        if (bounds.length == 3) {
                            domainMinRef.c = bounds;
                        }
                        return p_2.a;
                    }
                    // Skipped so that title text is never read as data.
                    case "TITLE":
                        return p_2.a;
                    case "LUT_3D_SIZE":
                    case "LUT3DSIZE": {
                        String sizeText = (String) s_2.v(1, tokens);
                        Integer num = null;
                        if (sizeText != null) {
                            Integer intOrNull = n_2.g(sizeText);
                            if (intOrNull != null) {
                                int value = intOrNull.intValue();
                                // Accepts 2..256, wider than the binary loader's 2..128. A later
                                // size line overwrites an earlier one.
                                if (2 <= value && value < 257) {
                                    num = intOrNull;
                                }
                            }
                        }
                        if (num != null) {
                            sizeRef.c = num.intValue();
                            return p_2.a;
                        }
                        throw new IllegalArgumentException("bad LUT size: " + line);
                    }
                    default: {
                        // Any other line is read as an RGB data triple.
                        Iterable take = (Iterable) s_2.G(tokens, 3);
                        ArrayList parsed = new ArrayList();
                        for (Object next : take) {
                            Float number = m_2.b((String) next);
                            if (number != null) {
                                parsed.add(number);
                            }
                        }
                        if (parsed.size() == 3) {
                            values.add(parsed.get(0));
                            values.add(parsed.get(1));
                            values.add(parsed.get(2));
                        }
                        break;
                    }
                }
            }
        }
        return p_2.a;
    }
}
