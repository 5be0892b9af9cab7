/*
 * Builds a Swing tree of the folders under the first file-system root, where each node lists its
 * subdirectories only when first asked, and lets the user select a directory, delete the selected
 * one, or create and rename folders by editing a node in place. When an unloaded node is asked to
 * expand, the expansion is vetoed, the node's children are loaded on a later event-dispatch turn,
 * and the path is expanded again; the expanding flag blocks other expands and collapses meanwhile.
 * Edits reach the disk through the model listener, which calls commitEdit whenever a node changes.
 * The creating and renaming flags, together with editedFile, record which operation is in progress
 * and which file to fall back to if it fails. A static initializer builds the lookup string table
 * when the class loads.
 */
package com.nokia.widgets.folderbrowser;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.tree.HighlightTreeCellRenderer;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class FolderTree extends JTree
{

  /**
   * Defaults to false, and several loops read it; printFileInfo may flip it.
   */
  public static boolean trace = false;

  /**
   * Shared by the tree, its nodes and the renderer for roots, child listings, display names and
   * icon choices.
   */
  static FileSystemView fileSystemView = FileSystemView.getFileSystemView();

  /**
   * Filled in order by the static initializer at the end of the class; code throughout reads it by
   * fixed index.
   */
  private static final String[] strings;

  /**
   * True from the moment a vetoed expansion schedules its child load until that load has run; both
   * will-expand and will-collapse veto while it is set.
   */
  public boolean expanding = false;
  /**
   * Set when createFolder inserts a placeholder node, and cleared when mkdir succeeds or editing
   * is cancelled; while it is true, commitEdit takes the create branch and createFolder does not
   * insert another node.
   */
  public boolean creating = false;
  public boolean renaming = false;

  /**
   * Put back and cleared by restoreSelectionModel once a loaded node expands.
   */
  TreeSelectionModel savedSelectionModel = null;
  private Timer expandTimer = null;

  /**
   * The file the edited node held before editing; failed creates and renames put it back as the
   * node's user object, and the cancel handler compares against it.
   */
  private File editedFile;

  /**
   * Kept in a field so updateTooltip can detach it from the old model and attach it to the new
   * one.
   */
  private ModelListener modelListener = new ModelListener();

  public FolderTree()
  {
    // The root node wraps the first file-system root, and its children load only when first asked
    // for.
    super(new FileNode(fileSystemView.getRoots()[0]));

    addTreeWillExpandListener(new ExpandListener());
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    // Sets a client property whose key and value both come from the string table.
    putClientProperty(strings[20], strings[21]);
    ((DefaultTreeModel)treeModel).addTreeModelListener(modelListener);

    setCellRenderer(new IconRenderer());
    // Making the tree editable lets the UI install its default cell editor, so getCellEditor has
    // an editor to attach the listener to; editing is then turned off until startEditing or
    // createFolder turns it back on.
    setEditable(true);
    getCellEditor().addCellEditorListener(new EditListener());
    setEditable(false);
    setDragEnabled(false);
    // A null argument selects the default directory.
    setSelectedDirectory(null);
  }

  /**
   * Ends any edit in progress and swaps in a fresh model from the first root, so every loaded
   * child list is dropped and reloads lazily. The listener moves to the new model before row 0 is
   * selected.
   */
  public void updateTooltip(){
    if(!stopEditing())
      cancelEditing();
    creating =false;
    if(treeModel!=null)
      treeModel.removeTreeModelListener(modelListener);
    setModel(new DefaultTreeModel(new FileNode(fileSystemView.getRoots()[0]),false));
    treeModel.addTreeModelListener(modelListener);
    setSelectionRow(0);

    scrollRowToVisible(0);

  }

  /**
   * Returns the selected node's file only when the file system view treats it as a real
   * file-system object; it returns null for no selection or for virtual nodes.
   */
  public File isTooltipAllowed(){

    FileNode node=(FileNode) getLastSelectedPathComponent();

    if(node!=null){
      File file = node.getFile();
      if( fileSystemView.isFileSystem(file))
        return file;
    }
    return null;

  }

  public void setSelectedDirectory(File file)
        {

      // If findPath finds no path, a null path is passed on and the selection is cleared.
      if (file == null)
    file = fileSystemView.getDefaultDirectory();
      TreePath tpath = findPath(file);

      setSelectionPath(tpath);
    scrollPathToVisible(tpath);
        }

  /**
   * Recurses up through getParentDirectory until it reaches the root file, then walks back down,
   * matching each level among the parent node's children with File.equals. Example: for R/a/b,
   * findPath(b) calls findPath(a), which calls findPath(R) and gets [R]; a is found under R,
   * giving [R,a]; then b is found under a, giving [R,a,b]. It returns null if the parent chain
   * never reaches the root or a level is missing from the listing.
   */
  private TreePath findPath(File file)
  {
  	boolean trace = this.trace;
    if (file == null) return null;

    FileNode node = (FileNode)getModel().getRoot();
    if (node.getFile().equals(file)) {
      return new TreePath(node);
    }

    TreePath parent = findPath(fileSystemView.getParentDirectory(file));
    if (parent != null)
    {
      // children() loads the parent's subdirectories on first use, so the search fills in the tree
      // as it goes.
      Enumeration e = ((FileNode) parent.getLastPathComponent()).children();

      if (trace || e.hasMoreElements())
      {
        do
        {
          FileNode child = (FileNode) e.nextElement();
          if (child.getFile().equals(file))
          {
            return parent.pathByAddingChild(child);
          }

        } while (e.hasMoreElements());
      }

    }

    return null;
  }


  public boolean deleteSelected()
  {

    File file = isTooltipAllowed();
    // File.delete removes a directory only when it is empty, so a folder with contents leaves the
    // tree unchanged and returns false.
    boolean success = file != null && file.delete();


    if(success){
      DefaultMutableTreeNode node = null;

      TreePath tpath = getSelectionPath();
      node = (DefaultMutableTreeNode)tpath.getLastPathComponent();


      ((DefaultTreeModel)treeModel).removeNodeFromParent(node);

      ((DefaultTreeModel)treeModel).reload();

      expandPath(tpath.getParentPath());
      setSelectionPath(tpath.getParentPath());
    }

    return success;
  }

  /**
   * A null node falls back to the current selection. The node's file is saved for rollback and
   * renaming is set, so the commit that follows renames on disk.
   */
  public void startEditing(FileNode selNode){

    if(selNode==null){
      selNode=(FileNode)getLastSelectedPathComponent();

    }
    if(selNode != null)
    {

      if(!isEditable())
        setEditable(true);

      if(selNode.getFile() != null)
        editedFile=selNode.getFile();

      renaming=true;
      startEditingAtPath(new TreePath(selNode.getPath()));
    }
  }

  /**
   * Takes a base name and a numbered pattern from ResourceUtil, then tries the pattern with 2, 3
   * and so on until no such entry exists in the parent. For example, if the base name and the "2"
   * variant both exist, the "3" variant is returned. Nothing is created on disk here.
   */
  private String newFolderName(FileNode parent)
  {
    String defaultName = ResourceUtil.getString(strings[9]);
    int c = 2;

    while(true)
    {
      if (!(new File(parent.getFile(), defaultName)).exists()) break;
      StringBuffer stringbuffer = new StringBuffer();
      java.lang.Object args[] = {
          String.valueOf(c++)
      };
      stringbuffer.append(MessageFormat.format(ResourceUtil.getString(strings[8]), args));
      defaultName = stringbuffer.toString();
    }
    return defaultName;
  }

  /**
   * On the first call it inserts a placeholder child under the selected node and starts editing
   * it. When creating is already true, as on a retry after a failed commit, toNode is edited again
   * and no node is added. With nothing selected it returns early.
   */
  public void createFolder(FileNode toNode){

    if(!isEditable())
      setEditable(true);

    FileNode child=toNode;

    TreePath tpath = getSelectionPath();
    if(tpath==null)
      return;

    if(!creating){

      creating=true;

      FileNode parent = (FileNode)tpath.getLastPathComponent();

      String folderName = newFolderName(parent);

      child = new FileNode(folderName);
      // The placeholder holds a File rather than a String, so getFile, toString and commitEdit can
      // use the proposed path.
      child.setUserObject(new File(parent.getFile(),folderName));
      editedFile=child.getFile();

      ((DefaultTreeModel)treeModel).insertNodeInto(child,parent,parent.getChildCount());
      //start editing

    }

    startEditingAtPath(new TreePath(child.getPath()));

  }

  /**
   * Chooses a name pattern by matching substrings of a lowercased system property, taking the
   * first of three matches; the do-while(false) exists only so break can skip the later tests. A
   * name that matches the pattern is invalid. Only commitEdit calls this, and only to pick which
   * failure message to show.
   */
  private boolean isValidName(String newName)
  {
  	boolean trace = this.trace;
    String osName = System.getProperty(strings[2]).toLowerCase();

    String pattern = strings[3];

    do
    {
      if (osName.indexOf(strings[7]) != -1)
      {
        pattern = strings[0];
        if (!trace) break;
      }
      if (osName.indexOf(strings[4]) != -1)
      {
        pattern = strings[6];
        if (!trace) break;
      }
      if (osName.indexOf(strings[5]) != -1)
        pattern = strings[1];
    } while (false);

    if (newName == null)
      return false;

    if (newName.length() == 0)
      return false;

    else if (newName.matches(pattern))
      return false;

    return true;
  }

  /**
   * After a rename, descendant nodes still hold Files under the old path. Each loaded child is
   * rebuilt from its parent's new File plus its own name. Checking isLoaded first keeps
   * getChildCount from loading unvisited nodes; those load later from their already-corrected
   * path.
   */
  private void updateChildPaths(FileNode parent)
  {
		boolean trace = this.trace;
    if(parent.isLoaded() && parent.getChildCount() != 0){
      
    	Enumeration e = parent.children();

      if (trace || e.hasMoreElements())
      {
        do
        {
          FileNode node = (FileNode)e.nextElement();

          node.setUserObject(new File(parent.getFile(), ((File)node.getUserObject()).getName()));
          if(node.isLoaded() && node.getChildCount() > 0){
            updateChildPaths(node);
          }

        } while (e.hasMoreElements());
      }
    }
  }

  /**
   * Called for every nodes-changed event, but it acts only while creating or renaming is set.
   */
  private void commitEdit(FileNode editedNode){
  	boolean trace = this.trace;
    
  	String newName;
    // The user object is still a File when the editor changed nothing, for example a cancelled
    // create; otherwise it holds the edited text.
    if (editedNode.getFile() != null && !trace)
      newName = editedNode.getFile().getName();
    else
    {
      newName = editedNode.getUserObject().toString().trim();

      // remove trailing figure spaces
      if (trace || newName.endsWith("\u2007"))
      {
        do
        {
          newName=newName.substring(0,newName.length()-1).trim();

        } while (newName.endsWith("\u2007"));
      }
    }

      if (creating)
    {

      FileNode parent=(FileNode)editedNode.getParent();

      File newFile = new File(parent.getFile(),newName);

      // A name with a leading figure space is refused. The old File goes back on the node without
      // firing a model event, so this listener is not re-entered, and editing restarts.
      if(newFile.getName().startsWith("\u2007")){
        FolderMessages.reportCreateIllegalStart(this);
        editedNode.setUserObject(editedFile);
        startEditing(editedNode);
        return;

      }

      // Only a successful mkdir replaces the placeholder with the new File and ends create mode.
      if(newFile.mkdir()){

        editedNode.setUserObject(newFile);

        creating=false;
        editedFile=null;

        setEditable(false);

        return;
      }
      else{

        // Failure messages are checked in order: empty name, invalid pattern for this system,
        // already exists, then a generic failure.
        if(newName.length()==0){
          FolderMessages.reportCreateEmptyName(this);
        }
        else if(!isValidName(newFile.getName())){
          FolderMessages.reportCreateInvalidName(this);
        }
        else if(newFile.exists()){
          FolderMessages.reportCreateExists(this);
        }
        else
          FolderMessages.reportCreateFailed(this);
      }

      editedNode.setUserObject(editedFile);
      // creating is still true, so createFolder re-edits this node rather than inserting another.
      createFolder(editedNode);
      return;
    }


    if (renaming)
    {

      FileNode parent=(FileNode)editedNode.getParent();

      File newFile = new File(parent.getFile(),newName);

      if(newFile.getName().startsWith("\u2007")){
        FolderMessages.reportRenameIllegalStart(this);
        editedNode.setUserObject(editedFile);
        startEditing(editedNode);
        return;

      }

      // Renames from the file saved when editing began; success fixes descendant paths and leaves
      // rename mode.
      if(editedFile.renameTo(newFile)){

        editedNode.setUserObject(newFile);
        updateChildPaths(editedNode);

        renaming=false;
        setEditable(false);

        editedFile=null;

        return;
      }
      else{


        if(newName.length()==0){
          FolderMessages.reportRenameEmptyName(this);
        }

        else if(!isValidName(newFile.getName())){
          FolderMessages.reportRenameInvalidName(this);
        }
        else if(newFile.exists()){
          FolderMessages.reportRenameExists(this);
        }
        else
          FolderMessages.reportRenameFailed(this);

      }

      // On failure the old File is restored and editing restarts, so the user stays in rename mode
      // until a rename succeeds or is cancelled.
      editedNode.setUserObject(editedFile);
      startEditing(editedNode);

    }

  }

  private void restoreSelectionModel()
  {
    if (savedSelectionModel != null)//if really has savedSelectionModel
    {
      setSelectionModel(savedSelectionModel);//restore selection model
      savedSelectionModel=null;
    }
  }

  private void startExpandTimer()
  {
    // A Swing Timer repeats by default, so the listener fires every 100 ms until stopExpandTimer
    // is called. Each call replaces the field with a new timer.
    expandTimer = new Timer(100, new ExpandTimerListener(this));
    expandTimer.start();
  }

  final void stopExpandTimer(){
    if(expandTimer != null)
      expandTimer.stop();

  }

  /**
   * Prints labelled file-system view properties of the file to standard output. When
   * LafUtil.traceLevel is nonzero, it sets the static trace flag to the opposite of the value read
   * at entry.
   */
  public static void printFileInfo(File file)
  {
    boolean trace = FolderTree.trace;
    System.out.println(new StringBuilder(strings[18]).append(file.getAbsolutePath()).toString());
    System.out.println(new StringBuilder(strings[16]).append(fileSystemView.getSystemDisplayName(file)).toString());
    System.out.println(new StringBuilder(strings[11]).append(file.canRead()).toString());
    System.out.println(new StringBuilder(strings[15]).append(file.canWrite()).toString());
    System.out.println(new StringBuilder(strings[13]).append(fileSystemView.isComputerNode(file)).toString());
    System.out.println(new StringBuilder(strings[14]).append(fileSystemView.isDrive(file)).toString());
    System.out.println(new StringBuilder(strings[19]).append(fileSystemView.isFileSystemRoot(file)).toString());
    System.out.println(new StringBuilder(strings[10]).append(fileSystemView.isFloppyDrive(file)).toString());
    System.out.println(new StringBuilder(strings[12]).append(fileSystemView.isTraversable(file)).toString());
    System.out.println(new StringBuilder(strings[17]).append(fileSystemView.isFileSystem(file)).toString());
    if (LafUtil.traceLevel != 0)
      FolderTree.trace = !trace;
  }

  // editing

  private class EditListener implements CellEditorListener
  {

    /**
     * Cancelling a new folder still commits it under the name the node holds, which is the
     * generated default unless the user typed something. If the directory still does not exist
     * afterwards, the node is removed on a later event turn and the parent is expanded and
     * selected. The flags are cleared and editing is switched off in every case that passes the
     * null check.
     */
    public void editingCanceled(ChangeEvent e)
    {

      FileNode editedNode=(FileNode)getLastSelectedPathComponent();

      if(editedNode==null)
        return;

      if(creating ||
          (editedFile!=null && !editedFile.getAbsoluteFile().equals(editedNode.getFile().getAbsoluteFile()))){

        commitEdit(editedNode);

        if(!editedNode.getFile().exists()){

          final TreePath tpath = getSelectionPath();
          final FileNode node = editedNode;
          // Deferred so the model is not changed while the editor is still shutting down.
          SwingUtilities.invokeLater(new Runnable(){

            public void run()
            {
              ((DefaultTreeModel)treeModel).removeNodeFromParent(node );
              ((DefaultTreeModel)treeModel).reload();

              expandPath(tpath.getParentPath());
              setSelectionPath(tpath.getParentPath());
            }
          });
        }
      }

      creating=false;
      renaming=false;

      setEditable(false);
}

    /**
     * Committed edits are handled in treeNodesChanged, which the model fires after the editor
     * stores the new value.
     */
    public void editingStopped(ChangeEvent e)
    {
    }
  }

  private class ModelListener implements TreeModelListener
 {

        /**
         * Only the first changed child index is used; commitEdit then decides from the creating
         * and renaming flags whether anything happens.
         */
        public void treeNodesChanged(TreeModelEvent e)
        {
          //called after commited

            FileNode node = (FileNode)e.getTreePath().getLastPathComponent();
        try{
          node = (FileNode)node.getChildAt(e.getChildIndices()[0]);
          }
        catch(java.lang.NullPointerException ex){
          // no child indices: the path's last component is the changed node
        }
        commitEdit(node);

        }

        public void treeNodesInserted(TreeModelEvent e)
        {
        }

        public void treeNodesRemoved(TreeModelEvent e)
        {
        }

        public void treeStructureChanged(TreeModelEvent e)
        {
        }


 }

  // Inner classes

  private class ExpandListener implements TreeWillExpandListener{

    /**
     * While a load is pending, every expansion is vetoed. An unloaded node's expansion is also
     * vetoed the first time: its children load on a later event turn, and the second expandPath
     * passes because the node is then loaded. The wait cursor stays until that loaded expansion
     * reaches restoreSelectionModel.
     */
    public void treeWillExpand(TreeExpansionEvent tee) throws ExpandVetoException
    {
      
    	if(expanding)
        throw new ExpandVetoException(tee);

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      final TreePath tpath = tee.getPath();
      final FileNode node = (FileNode)tpath.getLastPathComponent();
      if(!node.isLoaded()){
        expanding = true;
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            node.getChildCount();
            expanding = false;
            expandPath(tpath);
          }
        });
        startExpandTimer();
        throw new ExpandVetoException(tee);
      }

      //restore mode and default cursor
      restoreSelectionModel();
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Vetoed while a child load is pending, so the path being loaded stays open for the
     * re-expansion.
     */
    public void treeWillCollapse(TreeExpansionEvent tee) throws ExpandVetoException
    {
      
    	if(expanding){
        throw new ExpandVetoException(tee );
      }
    }

  }

  /**
   * Holds a File as its user object, or a String when built from the second constructor. Its child
   * list is filled from disk the first time getChildCount or children is called.
   */
  static class FileNode extends DefaultMutableTreeNode
  {

    private boolean loaded = false;

    FileNode(File file)
    {
      super(file);
    }

    FileNode(String str){
      super(str);
    }

    /**
     * Returns null when the user object is not a File, such as the text the editor writes back.
     */
    public File getFile()
    {
      if (userObject instanceof File){
        return (File) userObject;
      }
      return null;
    }

    public boolean isLoaded(){
      return loaded;
    }

    public int getChildCount(){

      if (!loaded){
        loadChildren();//load children if didn't load yet
        loaded=true;
      }

      return super.getChildCount();
    }

    public Enumeration children(){
      if (!loaded){
        loadChildren();//load children if didn't load yet
        loaded = true;
      }
      return super.children();
    }

    /**
     * Always false, so every folder shows an expand handle even if it has no subdirectories.
     */
    public boolean isLeaf(){

      return false;
    }

    /**
     * Resetting the loaded flag makes the next getChildCount or children call reload from disk.
     */
    public void removeAllChildren(){
      super.removeAllChildren();
      loaded = false;
    }

    /**
     * Loads only into an empty child list. Files come from the file system view with hidden files
     * left out, are sorted by File's natural path order, and only directories are appended, in
     * that order.
     */
    private void loadChildren(){
      
    	boolean trace = FolderTree.trace;
      
    	if(children == null || children.size() == 0){
        
      	File files[];
        files = fileSystemView.getFiles(getFile(), true);
        Arrays.sort(files);

        int i = 0;

        if(trace || i < files.length){
          do{
            File file = files[i];
            if(file.isDirectory())
              insert(new FileNode(file), children == null ? 0 : children.size());

            i++;

          } while (i < files.length);
        }

      }
    }

    /**
     * The renderer and the editor both use this text, so nodes show system display names rather
     * than raw paths.
     */
    public String toString()
    {
      return fileSystemView.getSystemDisplayName(getFile());
    }

    /**
     * Two nodes are equal when their user objects are equal; hashCode uses the same object, which
     * keeps the two consistent.
     */
    public boolean equals(Object o)
    {
      if (o instanceof FileNode && userObject.equals( ((FileNode)o).userObject))
        return true;
      return false;

    }

    public int hashCode()
    {
      return 1 + (userObject == null ? 0 : userObject.hashCode());
    }
  }

  /**
   * Chooses the icon for each node by asking the shared file system view what kind of file the
   * node holds.
   */
  private static class IconRenderer extends HighlightTreeCellRenderer
  {
		private static final String[] strings;

    private Icon rootIcon = null;
    private Icon fileIcon = null;
    private Icon driveIcon = null;

    public IconRenderer()
    {
      // The three icon keys come from this class's own string table.
      rootIcon = UIManager.getIcon(strings[2]);
      fileIcon = UIManager.getIcon(strings[0]);
      driveIcon = UIManager.getIcon(strings[1]);
    }

    public Component getTreeCellRendererComponent(
         JTree tree,
         Object value,
         boolean sel,
         boolean expanded,
         boolean leaf,
         int row,
         boolean hasFocus) {
    	boolean trace = FolderTree.trace;
      super.getTreeCellRendererComponent(
      tree, value,sel,
      expanded,leaf,row,
      hasFocus);

      if(value instanceof FileNode){

        File file = ((FileNode)value).getFile();

        // A root gets the root icon and a drive gets the drive icon, and each returns at once. Any
        // other node that is not a real file-system object gets the file icon; everything else
        // keeps the superclass icon.
        if (fileSystemView.isRoot(file))
        {
          setIcon(rootIcon);


            if(!trace)
              return this;
        }

        if(fileSystemView.isDrive(file)){

            setIcon(driveIcon);

            if(!trace)
              return this;

        }

        if( !fileSystemView.isFileSystem(file)){
          setIcon(fileIcon);
        }

      }
      return this;
    }

    static{
        // Builds this renderer's three-entry key table the same way the outer class builds its
        // table.
        String[] strs = new String[3];
        int j=0;
        String s="/\\N8D\000PUsv\000GG>f\006G[\024q\006[";
        int k=-1;
        decode:
        do{

          char ac[];
          ac =s.toCharArray();

          do
          {
            int i=0;
            do
            {
              if(i>=ac.length)
                break;
              do{
                char c;
                c=ac[i];
                // Each character is XORed with one of five constants, chosen by its position
                // modulo 5.
                switch( i%5 )
                {


                case 0:
                  ac[i]=(char)(c^0x69);

                  break;

                case 1:
                  ac[i]=(char)(c^0x35);

                  break;

                case 2:
                  ac[i]=(char)(c^0x22);

                  break;

                case 3:
                  ac[i]=(char)(c^0x5d);

                  break;

                default:
                  ac[i]=(char)(c^0x12);

                }

              } while (false);
              i++;
            } while (true);
            break;
          } while (true);


          // k tracks which literal was just processed: it stores the result at index j, then loads
          // the next literal and index, and breaks out after the third.
          String s1=(new String(ac)).intern();

          do{
            switch(k){
            default:

              strs[j]=s1;

              j=1;
              s="/\\N8D\000PUsz\010GF\031`\000CG\024q\006[";
              k=0;
              break;


            case 0:
              strs[j]=s1;

              j=2;
              s="/\\N8D\000PUsq\006XR(f\014Gk>}\007";
              k=1;
              break;

            case 1:
              strs[j]=s1;
              break decode;
            }
            break;
          } while (true);
        } while (true);
        strings=strs;
        // "FileView.directoryIcon", "FileView.hardDriveIcon", "FileView.computerIcon"
    }
  }

  static{
      // Fills the 22-entry table used across the class when the class loads.
      String[] strs = new String[22];
      int j=0;
      String s="|\014X~U}\034)\035+n\030\177\177'xZ-\010Rr\010^";
      int k=-1;
      decode:
      do{

        char ac[];
        ac =s.toCharArray();

        do
        {
          int i=0;
          do
          {
            if(i>=ac.length)
              break;
            do{
              char c;
              c=ac[i];
              // The constant is chosen by the character's position modulo 5, so the same literal
              // always yields the same string.
              switch( i%5 )
              {


              case 0:
                ac[i]=(char)(c^0x52);

                break;

              case 1:
                ac[i]=(char)(c^0x26);

                break;

              case 2:
                ac[i]=(char)(c^0x03);

                break;

              case 3:
                ac[i]=(char)(c^0x22);

                break;

              default:
                ac[i]=(char)(c^0x09);

              }

            } while (false);
            i++;
          } while (true);
          break;
        } while (true);


        // Interning makes each table entry the canonical instance of its string.
        String s1=(new String(ac)).intern();

        do{
          // Each case stores the string just produced at index j, then sets the next literal,
          // index and k. Case 20 stores the last entry and leaves the labelled loop.
          switch(k){
          default:

            strs[j]=s1;

            j=1;
            s="|\014,\014#.z-~'m";
            k=0;
            break;


          case 0:
            strs[j]=s1;

            j=2;
            s="=U-Lh?C";
            k=1;
            break;

          case 1:
            strs[j]=s1;

            j=3;
            s="|\014X~U}\034)\035+n\030\177\177'x";
            k=2;
            break;

          case 2:
            strs[j]=s1;

            j=4;
            s="?G`";
            k=3;
            break;

          case 3:
            strs[j]=s1;

            j=5;
            s=">OmWq";
            k=4;
            break;

          case 4:
            strs[j]=s1;

            j=6;
            s="|\014X\0153\017\010)^U|z-\035";
            k=5;
            break;

          case 5:
            strs[j]=s1;

            j=7;
            s="%OmFf%U";
            k=6;
            break;

          case 6:
            strs[j]=s1;

            j=8;
            s="\024IoFl rqGl|HfUO=JgG{\034Sn@l Cg";
            k=7;
            break;

          case 7:
            strs[j]=s1;

            j=9;
            s="\024IoFl rqGl|HfUO=JgG{";
            k=8;
            break;

          case 8:
            strs[j]=s1;

            j=10;
            s="\024JlRy+\006gP`$C9\002";
            k=9;
            break;

          case 9:
            strs[j]=s1;

            j=11;
            s="\021Gm\002{7Gg\030)";
            k=10;
            break;

          case 10:
            strs[j]=s1;

            j=12;
            s="\006TbTl Ub@e7\034#";
            k=11;
            break;

          case 11:
            strs[j]=s1;

            j=13;
            s="\021InR|&Cq\002g=Bf\030)";
            k=12;
            break;

          case 12:
            strs[j]=s1;

            j=14;
            s="\026TjTlh\006";
            k=13;
            break;

          case 13:
            strs[j]=s1;

            j=15;
            s="\021Gm\002~ OwG3r";
            k=14;
            break;

          case 14:
            strs[j]=s1;

            j=16;
            s="\026OpRe3_#Lh?C9\002";
            k=15;
            break;

          case 15:
            strs[j]=s1;

            j=17;
            s="\024OoG)!_pVl?\034#";
            k=16;
            break;

          case 16:
            strs[j]=s1;

            j=18;
            s="\002GwJ3r";
            k=17;
            break;

          case 17:
            strs[j]=s1;

            j=19;
            s="\024OoG)!_pVl?\006qMf&\034#";
            k=18;
            break;

          case 18:
            strs[j]=s1;

            j=20;
            s="\030rqGl|JjLl\001RzNl";
            k=19;
            break;

          case 19:
            strs[j]=s1;

            j=21;
            s="\023HdNl6";
            k=20;
            break;

          case 20:
            strs[j]=s1;
            break decode;
          }
          break;
        } while (true);
      } while (true);
      // Assigned only after every entry is filled, so the table is complete before any instance
      // uses it.
      strings=strs;
      // ".*[\\/:*?"<>|].*|.*[ .]", ".*/.*|\.\.?", "os.name", ".*[\\/:*?"<>|].*", "mac", "linux", ".*[/:].*|\.\.?", "windows", "FolderTree.newFolderNumbered", "FolderTree.newFolder", "Floppy drive: ", "Can read: ", "Traversable: ", "Computer node: ", "Drive: ", "Can write: ", "Display name: ", "File system: ", "Path: ", "File system root: ", "JTree.lineStyle", "Angled"
      }
}
