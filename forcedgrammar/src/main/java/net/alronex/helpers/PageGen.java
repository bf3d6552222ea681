/*
 * Splits strings into pages of a fixed size after sorting them case-insensitively. Each
 * constructor builds a list of lines (map entries joined as key, delimiter, value; an array; or
 * the given list), then construct stores the page size before process sorts and slices. get
 * returns pages by 1-based number. perPage(int) flattens the pages and re-slices them with the new
 * size.
 */
package net.alronex.helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class PageGen {

	private ArrayList<String[]> pages;
	private int perPage;

	public PageGen(HashMap<String, String> data, String delim, int perpage) {
		ArrayList<String> lines = new ArrayList<String>(data.size());
		for (String key : data.keySet()) {
			lines.add(key + delim + data.get(key));
		}
		construct(lines, perpage);
	}

	public PageGen(String[] data, int perpage) {
		ArrayList<String> lines = new ArrayList<String>(Arrays.asList(data));
		construct(lines, perpage);
	}

	public PageGen(ArrayList<String> data, int perpage) {
		construct(data, perpage);
	}

	// Construct pages object, called in constructor(s)
	private void construct(ArrayList<String> data, int perpage) {
		perPage = perpage;
		pages = process(data);
	}

	// Process entries and return pages
	private ArrayList<String[]> process(ArrayList<String> data) {
		// Sorts the list in place, so a list passed to the ArrayList constructor is reordered too.
		Collections.sort(data, String.CASE_INSENSITIVE_ORDER);
		ArrayList<String[]> result = new ArrayList<String[]>();
		for (int i = 0; i < data.size(); i += perPage) {
			// The last page takes what is left: 7 lines with perPage 3 give pages [0,3), [3,6) and
			// [6,7).
			int to = i + perPage > data.size() ? data.size() : i + perPage;
			String[] page = new ArrayList<String>(data.subList(i, to)).toArray(new String[1]);
			result.add(page);

		}
		return result;
	}

	// Public methods
	public String[] get(int page) {
		if (page > pages.size()) {
			throw new IllegalArgumentException(String.format("Page %d does not exist: too high.", page));
		} else if (page <= 0) {
			throw new IllegalArgumentException(String.format("Page %d doe not exist: too low.", page));
		} else {
			return pages.get(page - 1);
		}
	}

	public int perPage() {
		return perPage;
	}

	public void perPage(int n) {
		if (n > 0) {
			perPage = n;
			ArrayList<String> lines = new ArrayList<String>();
			for (String[] page : pages) {
				lines.addAll(Arrays.asList(page));
			}
			pages = process(lines);
		} else {
			throw new IllegalArgumentException("perPage must be positive.");
		}
	}

	public int size() {
		return pages.size();
	}
}
