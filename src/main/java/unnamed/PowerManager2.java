package unnamed;

public interface PowerManager2 {
    public void suspend();

    public void resume();
}
