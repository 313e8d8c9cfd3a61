/*
 * Weighted edge between two integer node ids; the copy constructor copies both ids and the weight.
 */
package NetworkUtil;

public class EdgeModel {
	public int id1, id2;
	public double w;
	
	public EdgeModel(EdgeModel model) {
		id1 = model.id1;
		id2 = model.id2;
		w = model.w;
	}
	
	public EdgeModel(int id1, int id2, double w) {
		this.id1 = id1;
		this.id2 = id2;
		this.w = w;
	}

	public EdgeModel() {
	}
}
