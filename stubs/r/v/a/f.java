// Stand-in for a shrunk name: the statement that the adapters hand to their bind method d.
package r.v.a;

public interface f {
}
