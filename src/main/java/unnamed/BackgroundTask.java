package unnamed;

import com.ellefen.jdbc.branding.MainFrame;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask { 
    // Implement this method to compute the result; it runs on the worker thread.
    public abstract Object compute(); 

    // Implement this method to react to job completion; 
    // will be called from correct GUI thread.
    public void onComplete() {}; 

    /** Holds the worker thread; cleared once the job finishes or is cancelled. */
    private static class ThreadHolder {
        private Thread thread;
        public ThreadHolder(Thread thread) {
            this.thread = thread;
        }
        public final synchronized Thread getThread() {
            return thread;
        }
        public final synchronized void clearThread() {
            this.thread = null;
        }
    }

    public synchronized Object getResult() { 
        return result; 
    } 
    private final synchronized void setResult(Object result) { 
        this.result = result; 
    } 
    private ThreadHolder holder ;
    public void cancel() { 
            Thread thread = holder.getThread(); 
            if (thread != null) { 
                thread.interrupt(); 
            } 
            holder.clearThread(); 
    } 
    
    /**
     * Calling thread will wait here until the threaded job is complete before returning from this function.
     * @return the result object, or null if the waiting thread is interrupted
     */
    public Object awaitResult() {
        while(true) {
            Thread t = holder.getThread();
            if (t ==null) {
                return this.getResult();
            } else {
                try {
                    t.join();
                }catch(InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }
    
    public BackgroundTask() {
        Runnable doFinished = new Runnable() { 
            public void run() { onComplete(); } 
        }; 

        Runnable doCompute = new Runnable() { 
            public void run() { 
                try {
                    setResult(compute()); 
                } finally {
                    //clear it out so we don't re-run
                    holder.clearThread();
                }
                SwingUtilities.invokeLater(doFinished); 
            } 
        }; 

        Thread thread = new Thread(doCompute);
        holder = new ThreadHolder(thread);
    } 

    public void execute() { 
        Thread thread = holder.getThread(); 
        if (thread != null) { 
            thread.start(); 
        } 
    } 
    private Object result; 
    private Thread thread; 
    private static String placeholder = MainFrame.concat("", 631 / 131);
}
