/*
 * LocalSolr：本机启动的真实 Apache Solr 9.10.1（solr-test-framework 的 JettySolrRunner），
 * 只为运行和测试客户端，不属于客户端。
 * It serves the core in solr/ on 127.0.0.1 at the port and context of Constant.SERVER_URL,
 * keeps the index under target/, and posts the sample products of products.json.
 */
package s.solr;

import java.io.File;
import java.net.URL;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

import s.constant.Constant;

public class LocalSolr {

	public static JettySolrRunner start() throws Exception {
		// Port and context come from SERVER_URL so the server answers exactly where the client
		// sends requests.
		URL url = new URL(Constant.SERVER_URL);
		// Set before the runner starts so the index is written under target/.
		System.setProperty("solr.data.dir", new File("target/solr-data").getAbsolutePath());
		JettySolrRunner solr = new JettySolrRunner(new File("solr").getAbsolutePath(),
				JettyConfig.builder().setPort(url.getPort()).setContext(url.getPath()).build());
		solr.start();
		// commit=true makes the sample documents searchable as soon as start returns.
		HttpPost post = new HttpPost(Constant.SERVER_URL + "/" + Constant.ENTRY_AGRICULTURAL_RESOURCES_NAME + "/update?commit=true");
		post.setEntity(new InputStreamEntity(LocalSolr.class.getResourceAsStream("/products.json"), ContentType.APPLICATION_JSON));
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			client.execute(post).close();
		}
		return solr;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Solr is running at " + Constant.SERVER_URL + ", stop it with Ctrl+C");
		// Joining its own thread blocks forever, keeping Solr up until the process is killed.
		Thread.currentThread().join();
	}
}
