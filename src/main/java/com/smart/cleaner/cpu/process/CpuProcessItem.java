/*
 * Identifies a process by name and pid. Two items are equal only when both names are non-null and
 * equal and the pids match.
 */
package com.smart.cleaner.cpu.process;

public class CpuProcessItem {

    public String name;
    public int pid;

    public boolean equals(Object obj) {
        if (name == null) {
            return false;
        }
        CpuProcessItem other = (CpuProcessItem) obj;
        if (other != null && other.name != null) {
            if (pid != other.pid) {
                return false;
            }
            return name.equals(other.name);
        }
        return false;
    }
}
