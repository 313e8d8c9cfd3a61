/*
 * Integer id paired with a name; copying builds a new String from the source name.
 */
package NetworkUtil;

public class NodeModel {
	public int id;
	public String name;

	public NodeModel(NodeModel model) {
		id = model.id;
		name = new String(model.name);
	}

	public NodeModel(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public NodeModel() {
	}
}
