/*
 * Draws random integers in [0, limit) for choosing list entries. randomSample returns distinct
 * values sorted ascending. randomSampleList returns distinct values in draw order and tops up any
 * shortfall with the lowest unused values.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public final class RandomUtils {

    /**
     * A limit of 0 or less always gives 0 rather than throwing.
     */
    public static int randomIndex(int limit) {
        if (limit > 0)
            return new Random().nextInt(limit);
        return 0;
    }

    /**
     * Makes at most two passes of count draws and keeps only distinct values, so the result can be
     * shorter than count; with limit 5 and count 12 it holds at most 5. The map's keys and values
     * are the same number.
     */
    public static List<Integer> randomSample(int limit, int count) {
        Vector<Integer> vector = new Vector<>();
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        for (int attempt = 0; attempt < 2; attempt ++) {
            for (int i = 0; i < count; i ++) {
                Integer ran = randomIndex(limit);
                // Trùng lặp
                if (hashMap.containsKey(ran)) {
                    continue;
                }
                // Khác
                hashMap.put(ran, ran);
                if (hashMap.size() >= count) {
                    break;
                }
            }
            if (hashMap.size() >= count) {
                break;
            }
        }

        List<Map.Entry<Integer, Integer>> entries = new ArrayList<Map.Entry<Integer, Integer>>(hashMap.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Integer, Integer>>() {
            //升序排序
            public int compare(Map.Entry<Integer, Integer> o1,
                               Map.Entry<Integer, Integer> o2) {
                // Keys lie in [0, limit), so the subtraction cannot overflow.
                return o1.getKey() - o2.getKey();
            }
        });

        for (int i = 0; i < entries.size(); i ++) {
            vector.add(entries.get(i).getValue());
        }
        return vector;
    }

    public static List<Integer> randomSampleList(int limit, int count) {
        Vector<Integer> vector = new Vector<>();
        for (int attempt = 0; attempt < 2; attempt ++) {
            for (int i = 0; i < count; i ++) {
                Integer ran = randomIndex(limit);
                // Trùng lặp
                if (vector.contains(ran)) {
                    continue;
                }
                vector.add(ran);
                if (vector.size() >= count) {
                    break;
                }
            }
            if (vector.size() >= count) {
                break;
            }
        }

        // Fills any shortfall with 0, 1, 2 and so on, skipping values already drawn. With limit 3
        // and count 5 the result holds all of 0, 1 and 2: drawn values first in draw order, then
        // the rest ascending.
        if (vector.size() < count) {
            for (int i = 0; i < limit; i ++) {
                if (!vector.contains(i)) {
                    vector.add(i);
                }
                if (vector.size() >= count) {
                    break;
                }
            }
        }

        return vector;
    }

}
