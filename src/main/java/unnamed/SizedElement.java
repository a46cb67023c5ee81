/*
 * A config element that carries a fixed int size and is tagged with type 8 when constructed.
 */
package unnamed;

public class SizedElement extends BaseConfig {
	
	private int size;
	
	public SizedElement(int size) {
		setType(8);
		this.size = size;
	}
	
	public int getSize() {
		return size;
	}

}
