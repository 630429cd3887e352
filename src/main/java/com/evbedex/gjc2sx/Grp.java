package com.evbedex.gjc2sx;

import java.util.ArrayList;
import java.util.List;

/**
 * Eine Gruppe von Feldern, über Nummer oder Namen erreichbar.
 */
public class Grp
{
protected final List<Fd> fds=new ArrayList<Fd>();

public void add(Fd fd) { fds.add(fd); }
public int getFdCount() { return fds.size(); }
public Fd fd(int fdNo) { return fds.get(fdNo); }

/**
 * -1 when the group has no field of that name.
 */
public int indexOf(String name)
{
for (int fd_i=0; fd_i<fds.size(); fd_i++)
  if (fds.get(fd_i).getName().equals(name)) return fd_i;
return -1;
}

public Fd fd(String name)
{
int fd_i=indexOf(name);
if (fd_i<0) throw new RuntimeException(getClass().getSimpleName()+".fd("+name+"): no such field");
return fds.get(fd_i);
}
}
