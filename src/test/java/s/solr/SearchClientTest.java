/*
 * Runs SearchClient end to end against the local Solr that LocalSolr starts once for the class,
 * seeded from products.json, and stops afterwards. Each test fills a QueryObject, sends it through
 * SearchClient.search, and parses the returned JSON with Jackson. It then checks ids, counts,
 * grouping or facets against that fixed data. All tests share the one server and index, so the
 * expected values rest on the sample products as loaded.
 */
package s.solr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.solr.embedded.JettySolrRunner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import s.constant.Constant;
import s.dto.QueryObject;

public class SearchClientTest {

	private static JettySolrRunner solr;

	@BeforeClass
	public static void startSolr() throws Exception {
		solr = LocalSolr.start();
	}

	@AfterClass
	public static void stopSolr() throws Exception {
		solr.stop();
	}

	/**
	 * With a blank keyword, store type 2 yields the match-all query, so it adds no store-type
	 * clause.
	 */
	private static QueryObject allStoreTypes() {
		QueryObject queryObject = new QueryObject();
		queryObject.setStoreType(2);
		return queryObject;
	}

	private static JsonNode search(QueryObject queryObject) throws Exception {
		return new ObjectMapper().readTree(SearchClient.search(queryObject));
	}

	/**
	 * Joins ids with no separator, so docs 4, 2 and 6 read as "426". The position in the string
	 * therefore also checks the order.
	 */
	private static String ids(JsonNode json) {
		StringBuilder ids = new StringBuilder();
		for (JsonNode doc : json.path("response").path("docs")) {
			ids.append(doc.path("id").asText());
		}
		return ids.toString();
	}

	@Test
	public void mainPrintsStoresGroupedByStoreIdWithFacets() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Stdout is captured because main prints its result instead of returning it. The finally
		// block restores the real stream even if main throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			SearchClient.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		// Parsing starts at the first '{' so that any text printed before the JSON is skipped.
		JsonNode grouped = new ObjectMapper().readTree(text.substring(text.indexOf('{'))).path("grouped").path("storeId");
		assertEquals(1, grouped.path("ngroups").asInt());
		assertEquals(634, grouped.path("groups").get(0).path("groupValue").asInt());
		assertEquals(2, grouped.path("groups").get(0).path("doclist").path("numFound").asInt());
	}

	@Test
	public void productSearchMatchesEveryKeywordInAllText() throws Exception {
		QueryObject queryObject = allStoreTypes();
		queryObject.setKeyword("fruit tomato");
		queryObject.setOrderType(7);
		JsonNode json = search(queryObject);
		assertEquals("45", ids(json));
		// The default searchType gives a plain doc list with no grouped section.
		assertFalse(json.has("grouped"));
	}

	@Test
	public void storeSearchGroupsByStoreIdWithStorePaging() throws Exception {
		QueryObject queryObject = allStoreTypes();
		queryObject.setKeyword("green");
		// searchType 2 groups by storeId. storePageSize 2 cuts the group's three matching docs
		// down to two, while numFound still counts all three.
		queryObject.setSearchType(2);
		queryObject.setStorePageSize(2);
		queryObject.setStorePageNum(1);
		queryObject.setOrderType(8);
		JsonNode grouped = search(queryObject).path("grouped").path("storeId");
		assertEquals(1, grouped.path("ngroups").asInt());
		JsonNode doclist = grouped.path("groups").get(0).path("doclist");
		assertEquals(3, doclist.path("numFound").asInt());
		assertEquals(2, doclist.path("docs").size());
		assertEquals(634, doclist.path("docs").get(0).path("storeId").asInt());
		assertEquals("2", doclist.path("docs").get(0).path("id").asText());
	}

	@Test
	public void everyFilterMustHold() throws Exception {
		// This starts from a fresh QueryObject, so storeType stays 0 here, unlike in the other
		// tests.
		QueryObject queryObject = new QueryObject();
		queryObject.setStoreId(701);
		queryObject.setBrandId(905);
		queryObject.setSaleAreaId("4524300");
		queryObject.setSecondSaleAreaId("4524301");
		queryObject.setStoreFirstSaleAreaId(4524300);
		queryObject.setOrderType(7);
		assertEquals("65", ids(search(queryObject)));
	}

	@Test
	public void priceRangeFiltersStorePrice() throws Exception {
		QueryObject queryObject = allStoreTypes();
		// The bounds are inclusive, following the [a TO b] range syntax that the utils test
		// expects.
		queryObject.setStartPrice("6");
		queryObject.setEndPrice("13");
		queryObject.setOrderType(7);
		assertEquals("421", ids(search(queryObject)));
	}

	@Test
	public void pagingGivesStartAndRows() throws Exception {
		QueryObject queryObject = allStoreTypes();
		// With 6 matches in all, page 2 of size 4 holds only what follows the first four. numFound
		// still reports 6.
		queryObject.setPageNum(2);
		queryObject.setPageSize(4);
		JsonNode json = search(queryObject);
		assertEquals(6, json.path("response").path("numFound").asInt());
		assertEquals("63", ids(json));
	}

	@Test
	public void orderTypeSortsBySaleNum() throws Exception {
		QueryObject queryObject = allStoreTypes();
		queryObject.setOrderType(8);
		assertEquals("426153", ids(search(queryObject)));
	}

	@Test
	public void facetsCountCategoriesBrandsAndStoreTypes() throws Exception {
		QueryObject queryObject = allStoreTypes();
		queryObject.setFirstcategoryId(1);
		queryObject.setSecondcategoryId(2);
		JsonNode facets = search(queryObject).path("facet_counts").path("facet_fields");
		// Facets come as a flat array of name and count pairs, highest count first, with ties in
		// name order as the expected strings show.
		assertEquals("[\"Fruit\",3,\"Vegetable\",3]", facets.path("firstCtgName").toString());
		assertEquals("[\"Pome\",3,\"Fruit Vegetable\",2,\"Leafy\",1]", facets.path("secondCtgName").toString());
		assertEquals("[\"Apple\",2,\"Tomato\",2,\"Cabbage\",1,\"Pear\",1]", facets.path("threeCtgName").toString());
		assertEquals("[\"Harvest\",3,\"Sunny\",3]", facets.path("brandName").toString());
		// Store types facet as the strings "0" and "1", with three docs each.
		assertEquals("[\"0\",3,\"1\",3]", facets.path("storeType").toString());
	}

	@Test
	public void searchReturnsNullWhenNothingAnswers() {
		String serverUrl = Constant.SERVER_URL;
		// Points the shared static URL at port 1, where nothing answers, so search must return
		// null. The finally block restores the URL so that the other tests, which run in no fixed
		// order, still reach the local server.
		Constant.SERVER_URL = "http://127.0.0.1:1/solr";
		try {
			assertNull(SearchClient.search(allStoreTypes()));
		} finally {
			Constant.SERVER_URL = serverUrl;
		}
	}
}
